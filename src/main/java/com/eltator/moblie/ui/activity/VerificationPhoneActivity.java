/*
 * Confirms that the user controls the phone number already on the account before letting them set
 * a new one. onCreate reads the stored UserBean, shows its mobile, and wires the send button,
 * which sets smsRequested, requests a code and starts a 60-second TimeCount. The code field's
 * watcher arms the next button only after a code has been requested. A tap on that button checks
 * the code and, on success, opens VerificationNewPhoneActivity. Both requests use the stored
 * number, never typed input.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class VerificationPhoneActivity extends UBaseActivity {
    @BindView(R.id.verification_send_sms_tv)
    Button verificationSendSmsTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.verfication_phone_tv)
    TextView verficationPhoneTv;
    @BindView(R.id.verification_sms_code_tv)
    EditText verificationSmsCodeTv;
    @BindView(R.id.verification_next_btn)
    Button verificationNextBtn;
    /**
     * Countdown started right from the send tap, not after the request succeeds, so it runs even
     * when the send fails.
     */
    private TimeCount time;
    /**
     * Stored user; onCreate reads its mobile at once, so this screen needs a saved user to open.
     */
    private UserBean userBean;
    /**
     * Set by the first send tap and never reset; until then a typed code does not arm the next
     * button.
     */
    private boolean smsRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_phone);
        ButterKnife.bind(this);
        time = new TimeCount(60000, 1000);
        userBean = (UserBean) SharedPreferenceUtil.getBean(this, "USER_KEY");
        verficationPhoneTv.setText(userBean.getMobile());
        tvTitle.setText("验证手机号");
        verificationSmsCodeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked only when the code text changes: a code typed before the first send
                // leaves the button off until the code is edited again.
                if(s.length() > 0 && smsRequested) {
                    verificationNextBtn.setBackground(getResources().getDrawable(R.drawable.back_round_bule));
                    verificationNextBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Ignores a tap that comes too soon after the previous one, so a
                            // double tap sends one check.
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            verficationSmsCode();
                        }
                    });
                }else {
                    verificationNextBtn.setBackground(getResources().getDrawable(R.drawable.back_round));
                    verificationNextBtn.setOnClickListener(null);
                }
            }
        });

        verificationSendSmsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送验证码
                smsRequested = true;
                sendSmsCode();
                time.start();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        Map<String, Object> map = new HashMap<>();
        // Uses the account's stored number, so the code always goes to the current phone.
        map.put("mobile", userBean.getMobile());


        RetrofitFactory.getInstence(this).API()
                .loginSendSmsCode(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(VerificationPhoneActivity.this) {
                    @Override
                    public void onSuccess(Object t, String msg) {
                        // The sent label lasts only until the next onTick, which writes the
                        // seconds left over it.
                        verificationSendSmsTv.setText("已发送");
                        verificationSendSmsTv.setOnClickListener(null);
                        Logger.d("OK");
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    private void verficationSmsCode() {
        Map<String, Object> map = new HashMap<>();
        // The check sends the token, the stored number and the trimmed code.
        map.put("token", userBean.getToken());
        map.put("mobile", userBean.getMobile());
        map.put("smsCode", verificationSmsCodeTv.getText().toString().trim());

        RetrofitFactory.getInstence(this).API()
                .onlyCheckSmsCode(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(VerificationPhoneActivity.this) {
                    @Override
                    public void onSuccess(Object t, String msg) {
                        Logger.d("OK");
                        // This screen is not finished, so it stays on the back stack under the
                        // new-phone screen.
                        startActivity(new Intent(VerificationPhoneActivity.this, VerificationNewPhoneActivity.class));
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    public void onHeadLeftButtonClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep running on this screen's views.
        time.cancel();
    }

    /**
     * Non-static inner class, so its callbacks can reach the send button and the timer.
     */
    public class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division drops the fraction: 30999 ms left shows 30S.
            verificationSendSmsTv.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            verificationSendSmsTv.setText("获取验证码");
            // After the countdown, a tap resends to the stored number and restarts the timer; no
            // field check is needed because the number comes from UserBean.
            verificationSendSmsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendSmsCode();
                    time.start();
                }
            });

        }
    }
}
