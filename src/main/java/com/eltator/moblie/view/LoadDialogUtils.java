/*
 * Builds a loading dialog entirely in code, with no layout resource. A vertical LinearLayout gets
 * a 20dp padding and a GradientDrawable background, then holds a ProgressBar above a white
 * TextView. That layout becomes the dialog's content. The method only returns the dialog, so the
 * caller decides when to show it.
 */
package com.eltator.moblie.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner over a message on a dark rounded panel. The caller shows and dismisses it.
 */
public class LoadDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        // The density turns dp values into pixels, so on a density of 2.0 the 20dp padding becomes
        // 40px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The colour is ARGB, and an alpha byte of 0xCC (204 of 255) gives black at about 80%
        // opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(msg);
        message.setTextColor(Color.WHITE);
        // setTextSize(float) takes scaled pixels (sp), so the message also follows the user's font
        // size setting.
        message.setTextSize(14);
        message.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(message);

        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, because calling it afterwards
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // With a transparent window background only the rounded panel shows, not the default
        // dialog frame around its corners.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // the back key closes it, a touch outside does not
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
