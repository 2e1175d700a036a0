/*
 * Shows the start layout, then a background thread waits 2 seconds, opens TabBarActivity and
 * finishes this screen, so the wait does not block the main thread.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;

/**
 * 启动页
 */
public class StartPageActivity extends UBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);

        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                    Intent intent = new Intent(getApplicationContext(), TabBarActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
