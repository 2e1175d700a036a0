/*
 * Shows the reservation notes page in a WebView. onCreate binds the title and the web view and
 * sets the title; loadNotes then picks the formal or test address from Constance.API_ENVIRONMENT
 * and loads it with JavaScript enabled.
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
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.base.UBaseActivity;

public class UserNoticeActivity extends UBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.camp_web_view)
    WebView campWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_notes);
        ButterKnife.bind(this);
        tvTitle.setText("预定须知");
        loadNotes();
    }

    private void loadNotes() {
        String url;
        if(Constance.API_ENVIRONMENT == Constance.API_FORMAL) {
            url = "http://formal.notice.example/#/reservationNotes";
        }else{
            url = "http://test.notice.example/#/reservationNotes";
        }
        Logger.d(url);
        campWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        campWebView.setWebViewClient(new WebViewClient());
        campWebView.loadUrl(url);
    }

    /**
     * Closes the screen; the signature suits an XML onClick handler.
     */
    public void onHeadLeftButtonClick(View v) {
        finish();
    }
}
