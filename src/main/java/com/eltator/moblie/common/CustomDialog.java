/*
 * Builds and shows two dialogs: a bottom sheet of two or three tappable text rows, and a centered
 * message with one OK button. Both show methods inflate a layout, size it to the screen width less
 * 16dp with an 8dp bottom margin, attach the caller's click listeners, then show the window. The
 * one static dialog field is shared, so each show call replaces it and dismiss() closes whichever
 * dialog was shown last.
 */
package com.eltator.moblie.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eltator.moblie.R;
import com.eltator.moblie.utils.DensityUtil;

public class CustomDialog {
    /**
     * Holds the most recently shown dialog; it is null before any show call and after dismiss().
     */
    private static Dialog bottomDialog;

    public CustomDialog() {

    }

    /**
     * Only rows == 3 shows the third row and the payment icons. data and listener need two entries,
     * or three when rows is 3, else indexing throws.
     */
    public static void showButtomDialog(Context context, int rows, String[] data, View.OnClickListener[] listener) {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_circle, null);
        bottomDialog.setContentView(contentView);
        // The view was inflated with a null root, so it has no layout params until setContentView
        // attaches it; this read has to stay after that call.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Width is the screen width minus 16dp, e.g. a 1080 px screen where 16dp is 48 px gives a
        // 1032 px dialog.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(context, 8f);
        contentView.setLayoutParams(layoutParams);

        TextView one = (TextView) contentView.findViewById(R.id.dilog_conten_one_tv);
        one.setText(data[0]);
        one.setOnClickListener(listener[0]);
        TextView two = (TextView) contentView.findViewById(R.id.dilog_conten_two_tv);
        two.setText(data[1]);
        two.setOnClickListener(listener[1]);
        if (rows == 3) {
            TextView three = (TextView) contentView.findViewById(R.id.dilog_conten_three_tv);
            three.setVisibility(View.VISIBLE);
            three.setText(data[2]);
            three.setOnClickListener(listener[2]);

            Drawable dableCash;
            Drawable dableWechat;
            Drawable dableAli;
            dableCash = context.getResources().getDrawable(R.mipmap.icon_cash_pay);
            // setCompoundDrawables draws a drawable only within bounds already set on it, so each
            // icon gets bounds first; all three take the cash icon's minimum size.
            dableCash.setBounds(0, 0, dableCash.getMinimumWidth(), dableCash.getMinimumHeight());
            dableWechat = context.getResources().getDrawable(R.mipmap.icon_wechat_p);
            dableWechat.setBounds(0, 0, dableCash.getMinimumWidth(), dableCash.getMinimumHeight());
            dableAli = context.getResources().getDrawable(R.mipmap.icon_ali_pay);
            dableAli.setBounds(0, 0, dableCash.getMinimumWidth(), dableCash.getMinimumHeight());
            one.setCompoundDrawables(dableCash, null, null, null);
            two.setCompoundDrawables(dableWechat, null, null, null);
            three.setCompoundDrawables(dableAli, null, null, null);
        }


        // Tapping outside cancels the dialog; the window is pinned to the bottom edge and uses the
        // BottomDialog animation style.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Repeats the sizing steps of showButtomDialog, including the 8dp bottom margin, but centers
     * the window; msg goes to the text view and listener to the OK button.
     */
    public static void showCenterDialog(Context context, String msg, View.OnClickListener listener) {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_center, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(context, 8f);
        contentView.setLayoutParams(layoutParams);
        TextView tv = (TextView) contentView.findViewById(R.id.dialog_center_content_tv);
        Button btnOk = (Button) contentView.findViewById(R.id.dialog_button_ok);
        Button btnCancel = (Button) contentView.findViewById(R.id.dialog_button_cancel);
        // Nothing here dismisses on OK; the dialog closes on an outside touch, the back key, or
        // dismiss().
        btnCancel.setVisibility(View.GONE);
        btnOk.setOnClickListener(listener);
        tv.setText(msg);


        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Needs a dialog shown first: the field starts null, and a second call in a row hits the null
     * field. Clearing the field stops it holding the closed dialog.
     */
    public static void dismiss() {
        bottomDialog.dismiss();
        bottomDialog = null;
    }
}
