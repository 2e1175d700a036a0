/*
 * Shows the activity_violation_record layout with a fixed title and closes when the header back
 * button is tapped; it keeps no other state.
 */
package com.eltator.moblie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltator.moblie.R;
import com.eltator.moblie.base.UBaseActivity;

public class ViolationRecordActivity extends UBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_record);
        ButterKnife.bind(this);
        tvTitle.setText("违章记录");
    }

    /**
     * Public with a View parameter, so it can serve as a layout click handler.
     */
    public void onHeadLeftButtonClick(View view) {
        finish();
    }
}
