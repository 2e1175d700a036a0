/*
 * Shows the activity_wait_order layout with a restyled header: a blue background, a white fixed
 * title, the base line hidden, a visible right-hand icon and a white back icon. Views are found by
 * hand in initData instead of by annotation binding. Tapping the wait text opens
 * CancelOrderActivity, and the header back button finishes the screen.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.utils.ButtonUtils;

public class WaitOrderActivity extends UBaseActivity {
    private ImageView ivRight;
    private ImageView btnLeft;
    private TextView tvTitle;
    private LinearLayout llRight;
    private TextView waitTv;
    private RelativeLayout relativeLayout;
    private TextView viewLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_order);
        // initData must run after setContentView, since every findViewById call searches the
        // inflated layout.
        initData();
    }
    public void onHeadLeftButtonClick(View view) {
        finish();
    }
    public void initData() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewLine = findViewById(R.id.view_base_line);
        waitTv = (TextView) findViewById(R.id.wait_tv);
        btnLeft = (ImageView) findViewById(R.id.btn_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        llRight = (LinearLayout) findViewById(R.id.ll_right);
        // The right-hand container is hidden unless made visible here, so its icon would not show.
        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_customer, null));

        // setPadding takes pixels, not dp, so the icon's inset changes with screen density.
        ivRight.setPadding(0, 30, 0, 30);
        btnLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_back, null));
        btnLeft.setPadding(0, 20, 0, 20);
        waitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that comes too soon after the previous one, so a double tap opens
                // one cancel screen.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(WaitOrderActivity.this, CancelOrderActivity.class));
            }
        });
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        relativeLayout = (RelativeLayout) findViewById(R.id.layout_head);
        // Hides the line under the header, which would otherwise show below the blue background.
        viewLine.setVisibility(View.GONE);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.blue));
        // The title is a fixed string, not taken from any order data.
        tvTitle.setText("深圳市—深圳市");
    }
}
