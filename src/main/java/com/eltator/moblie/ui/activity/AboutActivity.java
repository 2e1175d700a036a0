package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

/**
 * About page, opened from the settings screen.
 */
public class AboutActivity extends UBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        tvTitle.setText("关于我们");
    }

    public void onHeadLeftButtonClick(View view) {
        finish();
    }
}
