/*
 * Registration screen: the user enters a mobile number, requests an SMS code, fills in name, id
 * card and chassis number, and submits. Two click handlers, each guarded by
 * ButtonUtils.isFastDoubleClick, start one network call each through RetrofitFactory with
 * RxHelper.io_main composed on, and results arrive in BaseObserver callbacks. A successful
 * registration stores the returned UserBean under Constance.USER_KEY, opens TabBarActivity and
 * closes this screen. Touch dispatch is also intercepted to hide the soft keyboard when a tap
 * lands outside the focused EditText.
 */
package com.eltator.moblie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class RegisterActivity extends UBaseActivity {
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mobile_tv)
    EditText mobileTv;
    @BindView(R.id.send_sms_tv)
    TextView sendSmsTv;
    @BindView(R.id.btn_complement)
    Button btnComplement;
    @BindView(R.id.sms_code_tv)
    EditText smsCodeTv;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.view_base_line)
    TextView viewBaseLine;
    @BindView(R.id.username_tv)
    EditText usernameTv;
    @BindView(R.id.user_card_tv)
    EditText userCardTv;
    @BindView(R.id.user_car_tv)
    EditText userCarTv;

    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because the binding looks up the annotated ids in the layout
        // just inflated; the header changes below rely on those fields being filled.
        ButterKnife.bind(this);
        layoutHead.setBackground(null);
        viewBaseLine.setBackground(null);
        btnLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_white, null));
        btnLeft.setPadding(0, 20, 0, 20);
        textRight.setText("我是车主？注册");

        btnComplement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early on a rapid repeat tap, so a second register request is not sent.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                register();
            }
        });

        sendSmsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                sendSmsCode();
            }
        });
    }

    /**
     * Sends only the mobile field's text, as typed, under 'mobile'; an empty field goes out as an
     * empty string.
     */
    private void sendSmsCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobileTv.getText().toString());
        RetrofitFactory.getInstence(RegisterActivity.this).API()
                .sendSmsCode(map)
                .compose(RxHelper.<Object>io_main())
                .subscribe(new BaseObserver<Object>(RegisterActivity.this) {
                    @Override
                    public void onSuccess(Object bean, String message) {
                        sendSmsTv.setText("已发送");
                        // Removing the listener after success means this screen instance cannot
                        // request another code; the label change is the only sign shown to the
                        // user.
                        sendSmsTv.setOnClickListener(null);
                        Logger.d("OK");
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Collects all five inputs as raw strings under the keys the register call expects and posts
     * them in one request.
     */
    private void register() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobileTv.getText().toString());
        map.put("smsCode", smsCodeTv.getText().toString());
        map.put("name", usernameTv.getText().toString());
        map.put("idCard", userCardTv.getText().toString());
        map.put("chassisNumber", userCarTv.getText().toString());
        RetrofitFactory.getInstence(RegisterActivity.this).API()
                .register(map)
                .compose(RxHelper.<UserBean>io_main())
                .subscribe(new BaseObserver<UserBean>(RegisterActivity.this) {
                    @Override
                    public void onSuccess(UserBean bean, String message) {
                        // A success that carries no body does nothing: no user is stored, no toast
                        // is shown and no navigation happens.
                        if (bean != null) {
                            SharedPreferenceUtil.putBean(RegisterActivity.this, Constance.USER_KEY, bean);
                            ToastUtil.showToast("注册成功");
                            startActivity(new Intent(RegisterActivity.this, TabBarActivity.class));
                            // Finishing after starting TabBarActivity keeps the back button from
                            // returning to the registration form.
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * Only ACTION_DOWN is inspected, and the event is always passed on, so hiding the keyboard
     * never consumes the tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            // Example: an EditText at window position (40, 300) sized 600 by 120 gives left 40,
            // right 640, top 300 and bottom 420; a tap at (100, 500) falls below the box, so this
            // returns true and the keyboard is hidden.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a tap exactly on the box edge counts as outside; a
            // focused view that is not an EditText never leads to hiding.
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as returned by a view not attached to a window, is skipped instead of
        // being passed to the input manager.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Closes this screen and returns to whatever started it.
     */
    public void onHeadLeftButtonClick(View view) {
        this.finish();
    }
}
