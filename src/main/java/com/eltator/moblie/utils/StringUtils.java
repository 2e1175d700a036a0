package com.eltator.moblie.utils;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 字符串相关工具方法
 */
public class StringUtils {

    /**
     * 是否为非空
     *
     * @param field TextView
     * @return boolean
     */
    public static boolean isNotEmpty(TextView... field) {
        // All-or-nothing: this is true only if every view is non-null and has non-blank text. An
        // empty argument list gives true.
        for (TextView fi : field) {
            if (fi == null || fi.getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否为非空
     *
     * @param field EditText
     * @return boolean
     */
    public static boolean isNotEmpty(EditText... field) {
        for (EditText fi : field) {
            if (fi == null || fi.getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否为非空
     *
     * @param field String
     * @return boolean
     */
    public static boolean isNotEmpty(String... field) {
        for (String fi : field) {
            // trim removes only characters up to U+0020, so a full-width space U+3000 still counts
            // as content.
            if (fi == null || fi.toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否为非空
     *
     * @param field StringBuffer
     * @return boolean
     */
    public static boolean isNotEmpty(StringBuffer field) {
        // field must not be null.
        return isNotEmpty(field.toString());
    }

    /**
     * TextView 转String
     *
     * @param fields TextView
     * @return 返回String 没有就返回""
     */
    public static String toString(TextView... fields) {
        // Nulls are skipped and each piece is trimmed and then joined with no separator, so (" a
        // ", null, "b ") gives "ab" and no arguments give "".
        StringBuffer field = new StringBuffer();
        for (TextView fi : fields) {
            if (fi != null) {
                field.append(fi.getText().toString().trim());
            }
        }
        return field.toString();
    }

    /**
     * EditText 转String
     *
     * @param fields EditText
     * @return 返回String 没有就返回""
     */
    public static String toString(EditText... fields) {
        StringBuffer field = new StringBuffer();
        for (EditText fi : fields) {
            if (fi != null) {
                field.append(fi.getText().toString().trim());
            }
        }
        return field.toString();
    }

    /**
     * String转String
     *
     * @param fields String
     * @return 返回String 没有就返回""
     */
    public static String toString(String... fields) {
        StringBuffer field = new StringBuffer();
        for (String fi : fields) {
            if (fi != null) {
                field.append(fi.toString().trim());
            }
        }
        return field.toString();
    }

}
