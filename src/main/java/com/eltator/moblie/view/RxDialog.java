package com.eltator.moblie.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: no title, transparent window background (the content view draws its
 * own), and mLayoutParams, the window's attributes, for subclasses to adjust before show().
 */
public class RxDialog extends Dialog {

    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * @param alpha   window alpha, 0-1
     * @param gravity window gravity, e.g. Gravity.BOTTOM
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initView();
        mLayoutParams.alpha = alpha;
        mLayoutParams.gravity = gravity;
    }

    public RxDialog(Context context, int gravity) {
        super(context);
        initView();
        mLayoutParams.gravity = gravity;
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // the same object the window is shown with, so changes to it apply at show()
        mLayoutParams = window.getAttributes();
    }

    /**
     * Makes the dialog as wide as the screen.
     */
    public void setFullScreenWidth() {
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mLayoutParams);
    }
}
