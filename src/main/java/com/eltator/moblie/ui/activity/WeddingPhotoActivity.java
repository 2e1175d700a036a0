/*
 * Sets a fixed header title and closes when the back button is tapped; it inflates
 * activity_homepage rather than a layout of its own.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

public class WeddingPhotoActivity extends UBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        ButterKnife.bind(this);
        tvTitle.setText("婚纱摄影");
    }

    /**
     * Public with a View parameter, so it can serve as a layout click handler.
     */
    public void onHeadLeftButtonClick(View view) {
        finish();
    }
}
