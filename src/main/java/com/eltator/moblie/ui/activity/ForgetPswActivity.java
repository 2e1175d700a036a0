/*
 * Resets or changes the login password with two requests: sendSmsCode posts the mobile number to
 * get a code, and forgetPsw posts the mobile, smsCode and password. The send button and the
 * TimeCount countdown share the button's state. A tap starts both the request and the 60 s timer,
 * a successful send unhooks the handler, and onFinish puts sendListener back. The submit button
 * checks each field in turn and calls forgetPsw only when all pass. Both requests go through
 * RxHelper.io_main, so their callbacks run on the main thread.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new login password with an SMS code. From the login screen the number is typed; with
 * the int extra "type" = 1 (account screens, user logged in) the page is "change password" and
 * the number is the stored user's, not editable. On success the server's msg is shown and the
 * page closes; nothing is stored.
 */
public class ForgetPswActivity extends UBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.forget_phone_et)
    EditText forgetPhoneEt;
    @BindView(R.id.forget_sms_code_et)
    EditText forgetSmsCodeEt;
    @BindView(R.id.forget_send_sms_btn)
    Button forgetSendSmsBtn;
    @BindView(R.id.forget_psw_et)
    EditText forgetPswEt;
    @BindView(R.id.forget_submit_btn)
    Button forgetSubmitBtn;
    /**
     * Built in onCreate before the send listener is attached, since sendListener calls
     * time.start().
     */
    private TimeCount time;

    /** The send button's action; TimeCount.onFinish puts it back after the countdown. */
    private final View.OnClickListener sendListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // No trim here, so a number made only of spaces passes and is sent as typed.
            if (forgetPhoneEt.getText().toString().equals("")) {
                ToastUtil.showToast("请输入手机号码");
                return;
            }
            // As on the login screen, the countdown starts without waiting for the reply.
            sendSmsCode();
            time.start();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        // 60000 ms in total, in 1000 ms steps, so each tick shows the whole seconds left.
        time = new TimeCount(60000, 1000);
        // Any value other than 1, including a missing extra that defaults to 0, gives the
        // forgot-password mode.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tvTitle.setText("修改密码");
            UserBean userBean = (UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY);
            forgetPhoneEt.setText(userBean.getMobile());
            // Disabled, so both requests use the stored user's mobile.
            forgetPhoneEt.setEnabled(false);
        } else {
            tvTitle.setText("忘记密码");
        }

        // Attached after time is built; TimeCount.onFinish reinstalls this same listener.
        forgetSendSmsBtn.setOnClickListener(sendListener);

        forgetSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that ButtonUtils.isFastDoubleClick flags is dropped before any field is
                // checked.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (forgetPhoneEt.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入手机号码");
                    return;
                }
                // Only the code is trimmed: "  1234 " passes and is sent as "1234", while the
                // phone and password are checked and sent untrimmed.
                if (forgetSmsCodeEt.getText().toString().trim().equals("")) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                // A password of spaces is not empty, so it passes and is sent as typed.
                if (forgetPswEt.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入新密码");
                    return;
                }
                forgetPsw();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        Map<String, Object> map = new HashMap<>();
        // The number goes under the key mobile with no format check.
        map.put("mobile", forgetPhoneEt.getText().toString());
        RetrofitFactory.getInstence(this).API()
                .sendSmsCode(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(ForgetPswActivity.this) {
                    @Override
                    public void onSuccess(Object t, String msg) {
                        // The button stays inert until TimeCount.onFinish installs a new handler.
                        forgetSendSmsBtn.setText("已发送");
                        // With the handler removed, taps during the countdown do nothing; until
                        // this success arrives, sendListener is still attached.
                        forgetSendSmsBtn.setOnClickListener(null);
                        Logger.d("OK");
                    }

                    // Left empty: after a failed send, the button keeps sendListener while the
                    // countdown runs.
                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * 重置密码
     */
    private void forgetPsw() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", forgetPhoneEt.getText().toString());
        // The code is sent trimmed, the same value the submit check tested.
        map.put("smsCode", forgetSmsCodeEt.getText().toString().trim());
        map.put("password", forgetPswEt.getText().toString());
        RetrofitFactory.getInstence(this).API()
                .forgetPsw(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<String>(ForgetPswActivity.this) {
                    @Override
                    public void onSuccess(String s, String msg) {
                        // Shows msg and then finishes; the typed values are not kept.
                        ToastUtil.showToast(msg);
                        finish();
                    }

                    // Left empty: on failure the page stays open with the fields as typed.
                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Public with a View parameter, the form a layout onClick handler uses; it only closes the
     * page.
     */
    public void onHeadLeftButtonClick(View view) {
        finish();
    }

    /**
     * 60 s countdown on the send button. onFinish restores the text and the send handler.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // onCreate passes 60000 and 1000.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59999 ms left shows "59S" and 999 ms shows "0S".
            forgetSendSmsBtn.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Restores both the text and the handler that a successful sendSmsCode removed.
            forgetSendSmsBtn.setText("获取验证码");
            forgetSendSmsBtn.setOnClickListener(sendListener);
        }
    }
}
