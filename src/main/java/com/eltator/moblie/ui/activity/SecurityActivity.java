/*
 * Account and security screen: it shows the stored user's mobile number and offers two entries,
 * one opening VerificationPhoneActivity and one opening ForgetPswActivity with an integer extra,
 * each guarded against rapid double taps.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;

public class SecurityActivity extends UBaseActivity {
    @BindView(R.id.security_phone_tv)
    TextView securityPhoneTv;
    @BindView(R.id.security_phone_layout)
    LinearLayout securityPhoneLayout;
    @BindView(R.id.security_login_layout)
    LinearLayout securityLoginLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Binding must follow setContentView, so the four fields are filled before tvTitle and the
        // layouts are used.
        ButterKnife.bind(this);
        tvTitle.setText("帐号与安全");
        securityPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(SecurityActivity.this,VerificationPhoneActivity.class));
            }
        });

        securityLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(SecurityActivity.this,ForgetPswActivity.class);
                // ForgetPswActivity receives 'type' set to 1 here; what that value selects is
                // decided in that activity.
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });

        // Reads the saved user bean under the literal key "USER_KEY" and shows its mobile number;
        // this runs once per onCreate, after the listeners are set.
        UserBean mUser = (UserBean) SharedPreferenceUtil.getBean(this,"USER_KEY");
        securityPhoneTv.setText(mUser.getMobile());
    }

    /**
     * Closes this screen and returns to whatever started it.
     */
    public void onHeadLeftButtonClick(View view) {
        this.finish();
    }
}
