/*
 * Shows a campsite's web page, choosing the site by the campsiteId extra, and offers a button that
 * opens the phone dialer with the number from the mobile extra. onCreate binds the views, loads
 * the page, shows the share button and wires the call button. The share button only toasts that
 * the feature is not open yet. The call button first goes through callPhoneTask, which checks or
 * requests the CALL_PHONE permission through EasyPermissions and lets the dial proceed only when
 * the permission is already granted.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.view.ToastUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CampDetailsActivity extends UBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.camp_web_view)
    WebView campWebView;
    @BindView(R.id.camp_details_btn)
    Button campDetailsBtn;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_CALL_PHONE_PERM = 124;

    /**
     * The same permission set is both checked and requested; RC_CALL_PHONE_PERM ties the request
     * to the annotated method.
     */
    private static final String[] CALL_PHONE_PERMISSION = {android.Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_details);
        ButterKnife.bind(this);

        tvTitle.setText("营地详情");

        loadPage();


        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getResources().getDrawable(R.mipmap.icon_share_black));
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast("功能暂未开通");
            }
        });

        campDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callPhoneTask()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Spaces in the number become hyphens, so a mobile extra of "12 34 56" dials
                    // "tel:12-34-56". The Intent must carry a mobile extra.
                    intent.setData(Uri.parse("tel:" + getIntent().getExtras().getString("mobile").replace(" ", "-")));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Returns true only when the permission is already held; otherwise it starts the request and
     * returns false. After a grant, EasyPermissions calls the method again through the annotation,
     * and the dial happens on the button's next tap.
     */
    @AfterPermissionGranted(RC_CALL_PHONE_PERM)
    public boolean callPhoneTask() {
        if (hasCallPhonePermission()) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.phone3), RC_CALL_PHONE_PERM, CALL_PHONE_PERMISSION);
            return false;
        }
    }

    private boolean hasCallPhonePermission() {
        return EasyPermissions.hasPermissions(this, CALL_PHONE_PERMISSION);
    }

    private void loadPage() {
        String uri;

        // The host depends on the build's API environment, and the coordinates are fixed, so
        // campsiteId 7 gives ...#/?campsiteId=7&strlatitude=22.55&strlongitude=114.05.
        if (Constance.API_ENVIRONMENT == Constance.API_FORMAL) {
            uri = "http://camppro.app.example/#/?campsiteId=" + getIntent().getExtras().getInt("campsiteId") + "&strlatitude=22.55&strlongitude=114.05";
        } else {
            uri = "http://camp.app.example/#/?campsiteId=" + getIntent().getExtras().getInt("campsiteId") + "&strlatitude=22.55&strlongitude=114.05";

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
