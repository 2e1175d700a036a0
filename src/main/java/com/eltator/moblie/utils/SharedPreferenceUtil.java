package com.eltator.moblie.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPreferenceUtil {

    private static final String KEY = "zyfc_message_sharepreferences";

    private static SharedPreferenceUtil sharedPreferenceUtil;

    /**
     * 缓存
     */
    private static SharedPreferences sharedPreferences;

    /**
     * 私有的构造器
     *
     * @param context 上下文
     */
    private SharedPreferenceUtil(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Only the SharedPreferences is kept, not the context.
        sharedPreferences = context.getSharedPreferences(KEY, 0);
    }

    /**
     * 获得一个实例
     *
     * @param context 上下文
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        // Lazy creation: only the first call's context is used, and later context arguments are
        // ignored.
        if (sharedPreferenceUtil == null) {
            sharedPreferenceUtil = new SharedPreferenceUtil(context);
        }
        return sharedPreferenceUtil;
    }

    /**
     * 存入String
     *
     * @param key   属性key
     * @param value 属性值
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the caller until the write ends. Its result is
        // dropped here, unlike in remove.
        editor.commit();
    }

    /**
     * 存入long
     *
     * @param key   属性key
     * @param value 属性值
     */
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 存入int
     *
     * @param key   属性key
     * @param value 属性值
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 存入boolean
     *
     * @param key   属性key
     * @param value 属性值
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 存入float
     *
     * @param key   属性key
     * @param value 属性值
     */
    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key 属性key
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key      属性key
     * @param defValue 默认的属性值
     */
    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key 属性key
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key      属性key
     * @param defValue 默认的属性值
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key 属性key
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key      属性key
     * @param defValue 默认的属性值
     */
    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key 属性key
     */
    public long getLong(String key) {
        // The default is boxed and then unboxed by getLong(key, Long), so a null defValue there
        // throws NullPointerException.
        return getLong(key, Long.valueOf(0));
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key      属性key
     * @param defValue 默认的属性值
     */
    public long getLong(String key, Long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key 属性key
     */
    public float getFloat(String key) {
        // Same unboxing rule: a null Float default throws NullPointerException.
        return getFloat(key, Float.valueOf(0f));
    }

    /**
     * 通过属性key获得属性值
     *
     * @param key      属性key
     * @param defValue 默认的属性值
     */
    public float getFloat(String key, Float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    /**
     * 检查是否存在指定属性
     *
     * @param key 属性key
     */
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 检查是否存在指定属性
     *
     * @param key 属性key
     */
    public boolean has(String key) {
        // Same as contains.
        return sharedPreferences.contains(key);
    }

    /**
     * 删除指定属性
     *
     * @param key 属性key
     */
    public boolean remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // Returns commit's result, so false means the removal was not written.
        return editor.commit();
    }

    /**
     * 使用Base64将一个Object转换为String
     *
     * @param context 上下文
     * @param key     属性key
     * @param obj     要转换的对象
     */
    public static void putBean(Context context, String key, Object obj) {
        // A non-Serializable obj throws IllegalArgumentException. An IOException while writing,
        // for example from a non-serializable field, is only printed, and nothing is stored.
        if (obj instanceof Serializable) {// 检查obj是否是Serializable接口实现类的对象
            try {
                // 使用ByteArrayOutputStream和ObjectOutputStream将Object转换为byte[]数组
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // Stored as Base64 text so the bytes fit a string preference under the same key.
                String objectVal = new String(Base64.encode(baos.toByteArray(),
                        Base64.DEFAULT));

                // 将byte[]数组通过Base64转换为String，并将其存入缓存中
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString(key, objectVal).commit();
                } else {
                    // This opens the same file when getInstance has not run yet, so putBean also
                    // works without an instance.
                    sharedPreferences = context.getSharedPreferences(KEY, 0);
                    sharedPreferences.edit().putString(key, objectVal).commit();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException(
                    "the obj must implement Serializble");
        }

    }

    /**
     * 使用Base64将String转换为一个Object
     *
     * @param context 上下文
     * @param key     属性key
     */
    public static Object getBean(Context context, String key) {
        Object obj = null;
        try {
            // Opens the same file as putBean when nothing has opened it yet in this process.
            if (sharedPreferences == null) {
                sharedPreferences = context.getSharedPreferences(KEY, 0);
            }
            // 从缓存中取出String并使用Base64转换为byte[]
            String base64String = sharedPreferences.getString(key, "");
            // A missing key and a stored empty string both give null.
            if (base64String.equals("")) {
                return null;
            }
            byte[] base64Bytes = Base64.decode(base64String.getBytes(),
                    Base64.NO_PADDING);
            // 使用ByteArrayInputStream和ObjectInputStream将byte[]转换为Object
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // Any failure is printed and returns null, including bad Base64 or a class that changed
            // since storing. The caller must cast the result.
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }


}
