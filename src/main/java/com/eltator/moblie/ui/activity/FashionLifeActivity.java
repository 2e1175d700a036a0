/*
 * Opens a fixed web page in an embedded WebView under a fixed title; the header's back button
 * closes the screen.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

public class FashionLifeActivity extends UBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.camp_web_view)
    WebView campWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fashi_life);
        ButterKnife.bind(this);
        tvTitle.setText("星河露营会");
        loadPage();
    }

    private void loadPage() {
        Logger.d("http://club.example/");
        // Scripts on the page need JavaScript enabled to run.
        campWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, link navigation stays inside this WebView instead of opening a
        // separate browser.
        campWebView.setWebViewClient(new WebViewClient());
        campWebView.loadUrl("http://club.example/"); //不带数据请求

    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }
}
