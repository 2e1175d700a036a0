/*
 * Lets a signed-in user enter a new phone number, request an SMS code for it, and submit the
 * number and code to change the account's mobile, then returns to the login screen. onCreate binds
 * the views, builds a 60-second TimeCount and reads the stored UserBean, whose token and id
 * changeMobile sends. One TextWatcher on both fields arms the next button. The send button calls
 * sendSmsCode, which starts the countdown on success. TimeCount.onFinish then installs a send
 * listener that checks the phone field first. Requests and countdown all write to this activity's
 * views, so onDestroy cancels the timer.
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
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class VerificationNewPhoneActivity extends UBaseActivity {

    @BindView(R.id.verification_new_send_sms_tv)
    Button verificationNewSendSmsTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.verfication_new_phone_tv)
    EditText verficationNewPhoneTv;
    @BindView(R.id.verification_new_sms_code_tv)
    EditText verificationNewSmsCodeTv;
    @BindView(R.id.verification_new_next_btn)
    Button verificationNewNextBtn;
    /**
     * Logged-in user read from shared preferences in onCreate; changeMobile calls its getters, so
     * it must be present before the next button is tapped.
     */
    private UserBean userBean;
    /**
     * One countdown reused across sends; it is started from sendSmsCode's success path and from
     * the listener that onFinish installs.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_new_phone);
        ButterKnife.bind(this);
        // 60000 ms in total with a tick every 1000 ms; onTick turns the time left into whole
        // seconds on the send button.
        time = new TimeCount(60000, 1000);
        tvTitle.setText("验证新手机号");
        userBean = (UserBean) SharedPreferenceUtil.getBean(this, "USER_KEY");
        // The same watcher instance is added to both fields, so an edit to either one re-evaluates
        // the same two-field condition.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits to the code and phone fields run this check. The next button gets a
                // listener only while both fields are non-empty; otherwise the listener is removed
                // and a tap does nothing.
                if(verificationNewSmsCodeTv.length() > 0 && verficationNewPhoneTv.getText().toString().length()>0) {
                    verificationNewNextBtn.setBackground(getResources().getDrawable(R.drawable.back_round_bule));
                    // A new listener is set on every qualifying edit; setOnClickListener replaces
                    // the earlier one, so a tap still calls changeMobile once.
                    verificationNewNextBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeMobile();
                        }
                    });
                }else {
                    verificationNewNextBtn.setBackground(getResources().getDrawable(R.drawable.back_round));
                    verificationNewNextBtn.setOnClickListener(null);
                }
            }
        };
        verificationNewSmsCodeTv.addTextChangedListener(watcher);
        verficationNewPhoneTv.addTextChangedListener(watcher);

        // This first send listener does not check the phone field, so an empty field sends an
        // empty mobile value; the listener set in onFinish adds that check.
        verificationNewSendSmsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSmsCode();

            }
        });

    }


    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        // The request body carries only the trimmed phone number under the mobile key.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", verficationNewPhoneTv.getText().toString().trim());


        RetrofitFactory.getInstence(this).API()
                .loginSendSmsCode(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(VerificationNewPhoneActivity.this) {
                    @Override
                    public void onSuccess(Object t, String msg) {
                        // A success message containing 禁止发送 leaves the button label and listener
                        // untouched, so the user can tap again; any other success switches to the
                        // sent state and starts the countdown.
                        if (msg.contains("禁止发送")){

                        }else {
                            verificationNewSendSmsTv.setText("已发送");
                            // Removing the listener blocks repeat sends until onFinish installs a
                            // new one when the countdown ends.
                            verificationNewSendSmsTv.setOnClickListener(null);
                            time.start();
                        }

                        Logger.d("OK");
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    private void changeMobile() {
        // Sends the trimmed new number and code together with the stored token and user id.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", verficationNewPhoneTv.getText().toString().trim());
        map.put("token", userBean.getToken());
        map.put("userId", userBean.getId());
        map.put("smsCode", verificationNewSmsCodeTv.getText().toString().trim());


        RetrofitFactory.getInstence(this).API()
                .changeMobile(map)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(VerificationNewPhoneActivity.this) {
                    @Override
                    public void onSuccess(Object t, String msg) {
                        Logger.d("OK");
                        ToastUtil.showToast("更换手机号成功");
                        Intent intent = new Intent(VerificationNewPhoneActivity.this, LoginActivity.class);
                        // SINGLE_TOP reuses a LoginActivity already on top of the stack instead of
                        // stacking another one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        // Finishing removes this screen, so back from the login screen does not
                        // return here.
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Public with a single View parameter, the shape a layout onClick handler needs; it only
     * finishes the activity.
     */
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
     * Non-static inner class, so its callbacks can reach this activity's send button, phone field
     * and timer.
     */
    public class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division drops the fraction: 59400 ms left shows 59S.
            verificationNewSendSmsTv.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            verificationNewSendSmsTv.setText("获取验证码");
            // Installed only after the countdown ends; an empty phone field gets a toast,
            // otherwise a send is made and the countdown restarts.
            verificationNewSendSmsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!verficationNewPhoneTv.getText().toString().equals("")) {
                        sendSmsCode();
                        time.start();
                    }else {
                            ToastUtil.showToast("请输入您的手机号码");
                    }

                }
            });

        }
    }
}
