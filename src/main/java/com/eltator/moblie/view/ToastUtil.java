/*
 * Shows short toasts with at most one visible per field: each call cancels the toast held in a
 * static field before making a new one. showCustomToast puts a custom layout, centered, into
 * mToast. Both showToast overloads share mToast2, so a call to either replaces the other's toast.
 */
package com.eltator.moblie.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltator.moblie.R;

public class ToastUtil {
    public static Toast mToast;
    private static Toast mToast2;


    //封装带样式的toast提示信息
    public static void showCustomToast(Context context,String message){
//定义自定义toast的样式
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.mytoast_layout, null);
        TextView tv = view.findViewById(R.id.mytoast_text);
        tv.setText(message);
//定义一个Toast
        if (mToast==null){
            // The caller's context only inflates the view; the toast itself is built from
            // UIutils.getContext().
            mToast= Toast.makeText(UIutils.getContext(),message,Toast.LENGTH_SHORT);
//设置toast居中显示
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setView(view);
        }else {
            // Cancelling first makes a quick second call replace the shown message instead of
            // queueing behind it.
            mToast.cancel();
            mToast= Toast.makeText(UIutils.getContext(),message,Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setView(view);
        }
        mToast.show();
    }

    /**
     * 显示toast
     *
     */
    public static void showToast(Context mContext, String msg) {
        if (mToast2 == null) {
            // Built from the application context, so the static field keeps no reference to the
            // caller's own context.
            mToast2 =Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast2.cancel();
            mToast2 = Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        mToast2.show();
    }

    /**
     * 显示toast
     *
     */
    public static void showToast(String msg) {
        if (mToast2 == null) {
            mToast2 = Toast.makeText(UIutils.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast2.cancel();
            mToast2 = Toast.makeText(UIutils.getContext(), msg, Toast.LENGTH_SHORT);
        }
        mToast2.show();
    }
}
