/*
 * Shows the user's homepage layout and sets its title text. Its back action closes the page.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

/**
 * The user's homepage, opened from the Mine tab. Shows activity_homepage with its title.
 */
public class HomepageActivity extends UBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // Must follow setContentView, because binding looks up tv_title in the inflated layout.
        // Until then tvTitle is null and the next line would throw.
        ButterKnife.bind(this);
        tvTitle.setText("我的主页");
    }

    /**
     * finish() removes this activity, so the screen below it in the back stack shows again.
     */
    public void onHeadLeftButtonClick(View view) {
        finish();
    }
}
