/*
 * Styles the header bar of a cancel-order screen by hand rather than with view binding: onCreate
 * sets the layout, then initData looks up the header views and recolors them. initData depends on
 * the layout being set first, because otherwise each findViewById returns null and the first
 * setter call on it throws.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

public class CancelOrderActivity extends UBaseActivity {
    private ImageView btnLeft;
    private ImageView ivRight;
    private TextView tvTitle;
    private TextView viewLine;
    private LinearLayout llRight;
    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        initData();
    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }


    public void initData(){
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnLeft = (ImageView) findViewById(R.id.btn_left);
        ivRight=(ImageView) findViewById(R.id.iv_right);
        llRight = (LinearLayout) findViewById(R.id.ll_right);

        llRight.setVisibility(View.VISIBLE);
        // Padding values are in pixels: 30 above and below the right icon and 20 for the left one.
        // The two-argument getDrawable needs API level 21 or later.
        ivRight.setPadding(0,30,0,30);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_customer, null));
        btnLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_back, null));
        btnLeft.setPadding(0,20,0,20);

        viewLine=(TextView) findViewById(R.id.view_base_line);

        tvTitle.setTextColor(getResources().getColor(R.color.white));
        relativeLayout=(RelativeLayout) findViewById(R.id.layout_head);
        viewLine.setVisibility(View.GONE);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color._eeeeee));
        // The title is a literal route text rather than anything read from the Intent.
        tvTitle.setText("深圳市—深圳市");


    }
}
