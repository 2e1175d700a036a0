/*
 * Sets the title and the version line once in onCreate; onHeadLeftButtonClick only finishes the
 * page.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.utils.update.UpdateVersion;

/**
 * About page, opened from the settings screen: the app's name and its installed version.
 */
public class AboutActivity extends UBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView so that ButterKnife finds tv_title in the inflated layout.
        ButterKnife.bind(this);
        tvTitle.setText("关于我们");
        ((TextView) findViewById(R.id.about_version_tv)).setText("版本 " + UpdateVersion.getAppVersionName(this));
    }

    /**
     * Public with a View parameter, the form a layout onClick handler takes.
     */
    public void onHeadLeftButtonClick(View view) {
        finish();
    }
}
