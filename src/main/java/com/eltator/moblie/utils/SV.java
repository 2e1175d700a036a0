/*
 * Shows a target text field only when its content sources have text, and hides it otherwise. Each
 * show overload first joins the non-blank sources to test for content. If any remain, it makes the
 * field visible when it is GONE and sets its text to all sources trimmed and joined. If none
 * remain, a field that is VISIBLE or INVISIBLE is set to GONE.
 */
package com.eltator.moblie.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 判断是否显示
 */
public class SV {
    /**
     * 处理是否显示
     */
    public static void show(TextView field, String... objs) {
        // Blank sources are skipped. With ("  ", "abc", null) the buffer is "abc", so the field
        // shows, and its text becomes "abc" because StringUtils.toString also trims each part and
        // skips null.
        StringBuffer buffer = new StringBuffer();
        for (String obj : objs) {
            if (StringUtils.isNotEmpty(obj)) {
                buffer.append(StringUtils.toString(obj));
            }
        }
        if (StringUtils.isNotEmpty(buffer)) {
            // checkVisibity is false only for GONE or null, so an INVISIBLE field stays invisible
            // here even though its text is still set.
            if (!checkVisibity(field)) {
                field.setVisibility(View.VISIBLE);
            }
            field.setText(StringUtils.toString(objs));
        } else {
            if (checkVisibity(field)) {
                field.setVisibility(View.GONE);
            }
        }
    }

    /***
     * 处理是否显示
     */
    public static void show(EditText field, String... objs) {
        StringBuffer buffer = new StringBuffer();
        for (String obj : objs) {
            if (StringUtils.isNotEmpty(obj)) {
                buffer.append(StringUtils.toString(obj));
            }
        }
        if (StringUtils.isNotEmpty(buffer)) {
            if (!checkVisibity(field)) {
                field.setVisibility(View.VISIBLE);
            }
            field.setText(StringUtils.toString(objs));
        } else {
            if (checkVisibity(field)) {
                field.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理是否显示
     */
    public static void show(EditText field, TextView... objs) {
        StringBuffer buffer = new StringBuffer();
        // A TextView source counts only if it is non-null and non-blank after trimming; the text
        // set below joins the trimmed text of all non-null sources.
        for (TextView obj : objs) {
            if (StringUtils.isNotEmpty(obj)) {
                buffer.append(StringUtils.toString(obj));
            }
        }
        if (StringUtils.isNotEmpty(buffer)) {
            if (!checkVisibity(field)) {
                field.setVisibility(View.VISIBLE);
            }
            field.setText(StringUtils.toString(objs));
        } else {
            if (checkVisibity(field)) {
                field.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理是否显示
     */
    public static void show(EditText field, EditText... objs) {
        StringBuffer buffer = new StringBuffer();
        for (EditText obj : objs) {
            if (StringUtils.isNotEmpty(obj)) {
                buffer.append(StringUtils.toString(obj));
            }
        }
        if (StringUtils.isNotEmpty(buffer)) {
            if (!checkVisibity(field)) {
                field.setVisibility(View.VISIBLE);
            }
            field.setText(StringUtils.toString(objs));
        } else {
            if (checkVisibity(field)) {
                field.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查可见性
     */
    private static boolean checkVisibity(TextView field) {
        // True for VISIBLE or INVISIBLE, false for GONE or a null field; the EditText overload
        // below is chosen for EditText arguments and gives the same result.
        return field != null && (field.getVisibility() == View.VISIBLE || field.getVisibility() == View.INVISIBLE);

    }

    /**
     * 检查可见性
     */
    private static boolean checkVisibity(EditText field) {
        return field != null && (field.getVisibility() == View.VISIBLE || field.getVisibility() == View.INVISIBLE);

    }
}
