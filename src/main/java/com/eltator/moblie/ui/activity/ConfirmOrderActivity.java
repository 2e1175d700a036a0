/*
 * Order confirmation screen whose pay button opens SuccessOrderActivity, with repeated taps in
 * quick succession ignored.
 */
package com.eltator.moblie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;
import com.eltator.moblie.utils.ButtonUtils;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends UBaseActivity {
    private TextView tvTitle;
    private Button payBut;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);

        // Must follow setContentView, because findViewById searches the layout set there.
        initData();
    }

    public void onHeadLeftButtonClick(View v) {
        finish();
    }


    /**
     * Finds the title and pay button, sets the title and wires the button; no extras are put on
     * the intent.
     */
    public void initData(){
        tvTitle = findViewById(R.id.tv_title);
        payBut = findViewById(R.id.pay_btn);
        payBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**防止重复点击**/
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(ConfirmOrderActivity.this, SuccessOrderActivity.class);
                startActivity(intent);
            }
        });
        tvTitle.setText("确认订单");
    }

}
