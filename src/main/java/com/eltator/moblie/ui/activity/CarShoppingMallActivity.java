/*
 * Opens a car-mall screen over the shared activity_message layout and sets only its title; the
 * header's back button finishes the activity.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

public class CarShoppingMallActivity extends UBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        tvTitle.setText("房车商城");

    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }

}
