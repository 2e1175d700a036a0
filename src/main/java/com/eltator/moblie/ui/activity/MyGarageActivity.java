/*
 * Shows the garage screen: it inflates activity_garage, binds tvTitle, sets the title, and closes
 * when the header's back button is pressed.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

public class MyGarageActivity extends UBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garage);
        // Must follow setContentView, because binding looks up tv_title in the window's views.
        ButterKnife.bind(this);
        tvTitle.setText("我的车库");
    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }
}
