/*
 * Shows a vehicle's web page chosen by the id extra. Depending on the type extra, the bottom
 * button either sends a reservation request or starts a booking flow. The logged-in user is
 * re-read from SharedPreferences in each onStart, so after returning from the login screen the new
 * user is seen before the button is tapped again. With type 1 the button sends the reservation
 * through addPredetermineInfo; with any other type it sends the user to identity authentication or
 * straight to order preview. Without a saved user both paths open LoginActivity, passing type 2
 * for the reservation path and 1 for the booking path.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.common.CustomDialog;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.eltator.moblie.utils.ButtonUtils;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class CarDetailsActivity extends UBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.camp_web_view)
    WebView campWebView;
    @BindView(R.id.camp_details_btn)
    Button campDetailsBtn;

    /**
     * Null while nobody is logged in. It is refreshed in onStart rather than onCreate so that it
     * reflects a login made on another screen.
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_details);
        ButterKnife.bind(this);

        tvTitle.setText("车辆详情");

        loadPage();

        campDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns early on a tap that ButtonUtils reports as a fast double click, so one
                // press cannot start two requests or screens.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                if (getIntent().getExtras().getInt("type") ==
                        1) {
                    if (userBean!=null){
                        addPredetermineInfo();
                    }else{
                        startActivity(new Intent(CarDetailsActivity.this, LoginActivity.class).putExtra("type", 2));
                    }
                } else {
                    if (userBean!=null){
                        // An isNameAuth of 2 goes to PreviewOrderActivity; any other value opens
                        // AuthenticationActivity with booking set to true.
                        if (userBean.getIsNameAuth() == 2) {
                            startActivity(new Intent(CarDetailsActivity.this, PreviewOrderActivity.class));

                        } else {
                            startActivity(new Intent(CarDetailsActivity.this, AuthenticationActivity.class).putExtra("booking", true));
                        }
                    }else{
                        startActivity(new Intent(CarDetailsActivity.this, LoginActivity.class).putExtra("type", 1));
                    }

                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        userBean = (UserBean) SharedPreferenceUtil.getBean(this, Constance.USER_KEY);
    }

    /**
     * Sends phone, name and token from the saved user, plus the vehicle id as carType; it is
     * called only while userBean is set. Failures are ignored here, and on success a dialog's
     * button returns to TabBarActivity.
     */
    private void addPredetermineInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", userBean.getMobile());
        params.put("carType", getIntent().getExtras().getInt("id"));
        params.put("token", userBean.getToken());
        params.put("name", userBean.getName());

        RetrofitFactory
                .getInstence(this)
                .API()
                .addPredetermineInfo(params)
                .compose(RxHelper.io_main())
                .subscribe(new BaseObserver<String>(this) {

                    @Override
                    protected void onFailure(final String msg) {

                    }

                    @Override
                    public void onSuccess(String data, String desc) {
                        Logger.d(data.toString());
                        CustomDialog.showCenterDialog(CarDetailsActivity.this, "预定成功！请您保持电话畅通，客服人员会在24小时内和您联系，祝您生活愉快！", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CustomDialog.dismiss();

                                Intent intent = new Intent(CarDetailsActivity.this, TabBarActivity.class);
                                // CLEAR_TOP finishes every activity above an existing
                                // TabBarActivity in the task, this one included, so going back
                                // does not return to the vehicle page.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }
                        });

                    }
                });
    }



    private void loadPage() {

        String uri;

        if (Constance.API_ENVIRONMENT == Constance.API_FORMAL) {
            uri = "http://carpro.app.example/#/?Id=" + getIntent().getExtras().getInt("id");
        } else {
            uri = "http://car.app.example/#/?Id=" + getIntent().getExtras().getInt("id");

        }

        Logger.d(uri);
        
        campWebView.getSettings().setJavaScriptEnabled(true);
        campWebView.setWebViewClient(new WebViewClient());
        //WebView加载web资源
        campWebView.loadUrl(uri);
    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }
}
