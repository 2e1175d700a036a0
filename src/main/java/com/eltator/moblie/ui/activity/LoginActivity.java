/*
 * Runs a phone-number login screen with two modes, SMS code (the default) and password, switched
 * by loginStatusTv. The send-SMS button posts the number, starts a 60-second countdown in
 * TimeCount, and the server's reply sets oldUser, which decides whether a password must be typed
 * and sent. The login button works only while cheboxLogin is checked; its click handler reads
 * isPswMode and oldUser, then calls login() or pswLogin(). Both send a request, save the returned
 * UserBean under Constance.USER_KEY and post an EventBus "login" event. They share the code field
 * so that onComplete can either stay on this screen or finish and route by the "type" intent
 * extra.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eltator.moblie.R;
import com.eltator.moblie.base.BaseEntity;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends UBaseActivity {
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.view_base_line)
    TextView viewBaseLine;
    @BindView(R.id.send_sms_tv)
    Button sendSmsTv;
    @BindView(R.id.forget_btn)
    Button forgetBtn;
    @BindView(R.id.phone_tv)
    EditText phoneTv;
    @BindView(R.id.sms_code_tv)
    EditText smsCodeTv;
    @BindView(R.id.psw_tv)
    EditText pswEt;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.login_status_tv)
    TextView loginStatusTv;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.login_sms_layout)
    LinearLayout loginSmsLayout;
    @BindView(R.id.login_psw_layout)
    LinearLayout loginPswLayout;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.checkbox_login)
    CheckBox cheboxLogin;

    /**
     * One countdown is created in onCreate and restarted by each send click. The send button loses
     * its listener in sendSmsCode's success callback and gets a new one only in
     * TimeCount.onFinish.
     */
    private TimeCount time;

    /**
     * Created and registered with the app id in onCreate; loginWechat sends its authorization
     * request through this handle.
     */
    private IWXAPI mWeixinAPI;

    /**
     * Only the loginStatusTv click flips this. The login click handler reads it at click time, so
     * a mode switch made after ticking the checkbox still takes effect.
     */
    private boolean isPswMode;//密码|验证码登录状态，默认验证码登录
    /**
     * Only sendSmsCode's success callback sets this. Until a reply arrives it stays false, so a
     * password is required and login() sends it. Switching modes does not reset it.
     */
    private boolean oldUser;//账号判断，老用户无需输入密码

    /**
     * Last response status, shared by login() and pswLogin(), or 9999 when no user came back.
     * onComplete gets no value, so it reads this field, and 9999 there means stay on this screen.
     */
    private int code; //登录验证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        linRight.setVisibility(View.VISIBLE);
        layoutHead.setBackground(null);
        viewBaseLine.setBackground(null);
        // The handle must be registered with the same id before any request is sent through it.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID", false);
        mWeixinAPI.registerApp("WX_APP_ID");
        // 60000 ms total with a 1000 ms tick, so the send button counts down once per second for a
        // minute.
        time = new TimeCount(60000, 1000);
        btnLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_white, null));
        btnLeft.setPadding(0, 20, 0, 20);

        // Login clicks are handled only while the box is checked. Checking attaches the click
        // listener and the blue background; unchecking sets the listener to null and restores the
        // plain background.
        cheboxLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            //勾选后才允许登录
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.back_round_bule));
                    btnLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Drops a second tap that comes too soon, so a single press does not
                            // start two login requests.
                            if (ButtonUtils.isFastDoubleClick()) {
                                return;
                            }
                            // The password may be empty only in SMS mode, after the SMS response
                            // marked the number as an existing account.
                            if (!oldUser || isPswMode) { //判断是否老用户
                                // Only an exact empty string is rejected; a password made of
                                // spaces passes this check.
                                if (pswEt.getText().toString().equals("")) {
                                    ToastUtil.showToast("请输入您登录密码");
                                    return;
                                }
                            }
                            if (isPswMode) {
                                pswLogin(); //密码登录
                            } else {
                                login();    //验证码登录
                            }
                        }
                    });
                } else {
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.back_round));
                    btnLogin.setOnClickListener(null);
                }
            }
        });

        //发送验证码
        sendSmsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is refused; the number's format is not checked here.
                if (phoneTv.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入手机号码");
                    return;
                }
                sendSmsCode();
                // The countdown starts at once, before the SMS reply, so it runs even if the
                // request fails.
                time.start();
            }
        });
        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //切换登录状态
        loginStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to password mode forces pswEt and forgetBtn visible again, which
                // undoes the hiding that sendSmsCode does for existing accounts.
                if (isPswMode) { //判断是否为密码登录状态
                    isPswMode = false;   //改变当前登录状态
                    loginSmsLayout.setVisibility(View.VISIBLE);
                    loginPswLayout.setVisibility(View.GONE);
                    tipsTv.setVisibility(View.GONE);
                    loginStatusTv.setText("帐号密码登录");
                } else {
                    isPswMode = true;    //改变当前登录状态
                    loginSmsLayout.setVisibility(View.GONE);
                    loginPswLayout.setVisibility(View.VISIBLE);
                    pswEt.setVisibility(View.VISIBLE);
                    forgetBtn.setVisibility(View.VISIBLE);
                    tipsTv.setVisibility(View.VISIBLE);
                    loginStatusTv.setText("手机验证码快捷登录");
                }
            }
        });


        //忘记密码
        forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgetPswActivity.class);
                startActivity(intent);
            }
        });
    }


    //发送验证码
    private void sendSmsCode() {
        // The request body holds only the typed number under "mobile".
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phoneTv.getText().toString());
        RetrofitFactory.getInstence(this)
                .API()
                .loginSendSmsCode(map)
                .compose(RxHelper.<BaseEntity<Object>>io_main())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object object, String msg) {
                        // After success, the button reads as sent and ignores clicks until
                        // TimeCount.onFinish puts a listener back.
                        sendSmsTv.setText("已发送");
                        sendSmsTv.setOnClickListener(null);
                        // The data is parsed from its string form, so a reply of 1 or 1.0 both
                        // compare equal to 1. A non-numeric value makes Double.valueOf throw.
                        double code = Double.valueOf(object.toString());//判断是否为老用户
                        if (code == 1) {
                            //非老用户
                            oldUser = false;
                            loginPswLayout.setVisibility(View.VISIBLE);
                            pswEt.setVisibility(View.VISIBLE);
                            forgetBtn.setVisibility(View.GONE);
                            tipsTv.setVisibility(View.VISIBLE);
                        } else {
                            // Existing account: the password field is hidden, and oldUser lets the
                            // click handler skip the empty-password check in SMS mode and login()
                            // omit the password.
                            pswEt.setVisibility(View.GONE);
                            tipsTv.setVisibility(View.GONE);
                            oldUser = true;
                        }
                        Logger.d("OK");
                    }

                    @Override
                    protected void onFailure(String resultMsg) {

                    }
                });
    }


    //手机验证码登录
    private void login() {
        // Sends mobile and smsCode, and adds password only when the SMS reply did not mark the
        // number as an existing account.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phoneTv.getText().toString());
        map.put("smsCode", smsCodeTv.getText().toString());
        if (!oldUser) {
            map.put("password", pswEt.getText().toString());
        }
        Logger.d("mobile=" + map.get("mobile"));
        RetrofitFactory.getInstence(this)
                .API()
                .loginSms(map)
                .compose(RxHelper.<BaseEntity<UserBean>>io_main())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d(d + "");
                    }

                    @Override
                    public void onNext(Object o) {
                        Logger.d(o + "");
                        // The status is stored before the checks, so onComplete sees this reply's
                        // value unless the checks below overwrite it with 9999.
                        code = ((BaseEntity<UserBean>) o).status;
                        UserBean userBean = ((BaseEntity<UserBean>) o).getData();
                        if (code == 9999) {
                            ToastUtil.showToast(((BaseEntity<UserBean>) o).getMsg());
                        }
                        // Null data saves nothing, and 9999 keeps onComplete on this screen.
                        if (userBean == null || code == 9999) {
                            code = 9999;
                            return;
                        }
                        SharedPreferenceUtil.putBean(LoginActivity.this, Constance.USER_KEY, userBean);
                        // Posted only after the user has been saved, so subscribers can read the
                        // stored UserBean.
                        EventBus.getDefault().post(new MessageEvent("login", 11));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e + "");
                    }

                    @Override
                    public void onComplete() {
                        // Routing example: type 1 or 2 only finishes, returning to the screen that
                        // opened this one. A missing extra reads as 0, opens TabBarActivity, then
                        // finishes.
                        if (code == 9999) {
                            return;
                        } else {
                            if (getIntent().getIntExtra("type", 0) == 1) {
                                Logger.d("finish");
                                finish();
                            } else if (getIntent().getIntExtra("type", 0) == 2) {
                                Logger.d("finish");
                                finish();
                            } else {
                                startActivity(new Intent(LoginActivity.this, TabBarActivity.class));
                                finish();
                            }
                            Logger.d("OK");
                        }
                    }
                });
    }

    //密码登录
    private void pswLogin() {
        // Always sends mobile and password, whatever oldUser says. Unlike login(), it also posts
        // an "update" event after a successful finish.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phoneTv.getText().toString());
        map.put("password", pswEt.getText().toString());
        Logger.d("mobile=" + map.get("mobile"));
        RetrofitFactory.getInstence(this)
                .API()
                .login(map)
                .compose(RxHelper.<BaseEntity<UserBean>>io_main())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d(d + "");
                    }

                    @Override
                    public void onNext(Object o) {
                        Logger.d(o + "");
                        code = ((BaseEntity<UserBean>) o).status;
                        UserBean userBean = ((BaseEntity<UserBean>) o).getData();
                        if (code == 9999) {
                            ToastUtil.showToast(((BaseEntity<UserBean>) o).getMsg());
                        }
                        if (userBean == null || code == 9999) {
                            code = 9999;
                            return;
                        }
                        SharedPreferenceUtil.putBean(LoginActivity.this, Constance.USER_KEY, userBean);
                        EventBus.getDefault().post(new MessageEvent("login", 11));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e + "");
                    }

                    @Override
                    public void onComplete() {
                        if (code == 9999) {
                            return;
                        } else {
                            if (getIntent().getIntExtra("type", 0) == 1) {
                                Logger.d("finish");
                                finish();
                            } else if (getIntent().getIntExtra("type", 0) == 2) {
                                Logger.d("finish");
                                finish();
                            } else {
                                startActivity(new Intent(LoginActivity.this, TabBarActivity.class));
                                finish();
                            }
                            // finish() does not end this method, so the event is still posted
                            // after the screen has been told to close.
                            EventBus.getDefault().post(new MessageEvent("update", 13));
                            Logger.d("OK");
                        }
                    }
                });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so the keyboard hides once per tap rather than on every
        // move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // Always passes the event on, so the tapped view still receives it after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its window
     * bounds. Example: a field at left 40, top 300, size 600×100 gives right 640 and bottom 400,
     * so a touch at (50, 350) keeps the keyboard and (50, 450) hides it. The comparisons are
     * strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // No focused view means no token, and nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }

    /*微信登录*/
    private void loginWechat() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWeixinAPI.sendReq(req);
    }

    /**
     * An inner, non-static class, so the countdown can change sendSmsTv and restart the activity's
     * own time field.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and a click listener identical to the one set in onCreate, which
            // re-enables resending.
            sendSmsTv.setText("获取验证码");

            sendSmsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (phoneTv.getText().toString().equals("")) {
                        ToastUtil.showToast("请输入手机号码");
                        return;
                    }
                    sendSmsCode();
                    time.start();
                }
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the remainder: 45300 ms left shows "45S".
            sendSmsTv.setText(millisUntilFinished / 1000 + "S");
        }
    }

}
