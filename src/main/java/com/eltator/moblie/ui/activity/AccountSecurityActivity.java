/*
 * Shows the account and security screen: onCreate inflates activity_account, binds tvTitle through
 * ButterKnife and sets its text, and the header's back handler closes the screen.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

public class AccountSecurityActivity extends UBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        tvTitle.setText("帐号与安全");
    }

    public void onHeadLeftButtonClick(View view) {
        finish();
    }
}
