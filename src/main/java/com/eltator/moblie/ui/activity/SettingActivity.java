/*
 * Settings screen that shows the app version and opens the security, feedback and about screens.
 * It also starts an update check and logs the user out. Logout sends the stored user's id to the
 * server. A non-null reply removes the stored user and posts a logout MessageEvent. When the call
 * completes the screen closes. An error only shows a toast and keeps the screen open.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.MessageEvent;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.eltator.moblie.utils.update.UpdateVersion;
import com.eltator.moblie.view.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends UBaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.setting_version_code)
    TextView settingVersionCode;
    @BindView(R.id.logout_iv)
    ImageView logoutIv;
    @BindView(R.id.security_layout)
    LinearLayout securityLayout;
    @BindView(R.id.about_layout)
    LinearLayout aboutLayout;
    @BindView(R.id.feedback_layout)
    LinearLayout feedbackLayout;
    @BindView(R.id.setting_check_update)
    LinearLayout settingCheckUpdate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        tvTitle.setText("设置");

        logoutIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each navigation row and the logout button drop a tap that follows the previous
                // one too quickly.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }

                outLogin();
            }
        });

        securityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(SettingActivity.this, SecurityActivity.class));
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
            }
        });


        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });

        settingCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks UpdateVersion to check for a newer version, passing 1.
                UpdateVersion.getAppVersion(SettingActivity.this,1);
            }
        });


        // Shows the installed version name from UpdateVersion.
        settingVersionCode.setText(UpdateVersion.getAppVersionName(SettingActivity.this));
    }

    /**
     * 退出当前账号
     */
    private void outLogin() {
        Map<String, Object> parmas = new HashMap<>();
        // Reads the UserBean saved under "USER_KEY", the same key removed after a successful
        // logout.
        parmas.put("userId",((UserBean) SharedPreferenceUtil.getBean(this, "USER_KEY")).getId());
        RetrofitFactory.getInstence(this).API()
                .loginOut(parmas)
                .compose(RxHelper.io_main())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d(d + "");
                    }

                    @Override
                    public void onNext(Object value) {
                        Logger.d(value + "");
                        // Only a non-null reply clears the stored user and tells subscribers with
                        // code 10.
                        if (value != null) {
                            SharedPreferenceUtil.getInstance(SettingActivity.this).remove("USER_KEY");
                            EventBus.getDefault().post(new MessageEvent("logout",10));
                        }
                    }

                    // In RxJava onError and onComplete exclude each other, so after a failure
                    // finish() is not reached and the user can try again.
                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e + "");
                        ToastUtil.showToast("退出失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext whether or not the reply was null.
                        finish();
                        Logger.d("OK");
                    }
                });


    }

    /**
     * Closes the screen from the header's left button.
     */
    public void onHeadLeftButtonClick(View v) {
        finish();
    }
}
