/*
 * Shows a web page in a WebView under a fixed title, taking the address from the launching
 * Intent's bannerId extra. onCreate sets the layout, binds the views, then calls loadPage, which
 * configures the WebView and loads the page. The header's back button closes the screen.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

public class BannerDetailsActivity extends UBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.camp_web_view)
    WebView campWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_details);
        ButterKnife.bind(this);

        tvTitle.setText("示例公司");

        loadPage();
    }

    /**
     * Loads the ad's page, whose URL RenCarFragment passes as the bannerId extra. The launching
     * Intent must carry extras.
     */
    private void loadPage() {
        String uri;

        uri = getIntent().getExtras().getString("bannerId");

        Logger.d(getIntent().getExtras().getString("bannerId"));
        
        // Script must be on before loadUrl. The plain WebViewClient keeps followed links inside
        // this WebView instead of passing them to a browser.
        campWebView.getSettings().setJavaScriptEnabled(true);
        campWebView.setWebViewClient(new WebViewClient());
        //WebView加载web资源
        campWebView.loadUrl(uri);

        //Wide Viewport设置双击大小窗口适应大小

        WebSettings settings = campWebView.getSettings();
        // Lays the page out at its own viewport width and zooms out to fit the screen. Pinch zoom
        // is enabled but the on-screen zoom buttons are hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //网页缩放    
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }
}
