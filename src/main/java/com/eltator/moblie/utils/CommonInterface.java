/*
 * Sends a request to collect or uncollect one item and reports success through a callback. Both
 * static methods build the same four-entry map from the token, type, item id and customer id, and
 * log the three ids. Each then calls the matching collection endpoint of the API from
 * RetrofitFactory, composes it with RxHelper.io_main() and subscribes a BaseObserver. On success
 * each logs the result, shows a toast and calls one method of the caller's ColletionListener.
 */
package com.eltator.moblie.utils;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.base.BaseObserver;
import com.eltator.moblie.http.base.RxHelper;
import com.eltator.moblie.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CommonInterface {
    /**
     * linkId is sent under the key dataId and user_id under customerId; colletionListener must not
     * be null, or the success callback throws right after the toast.
     */
    public static void addColletion(Context context, int type,String access_token, int linkId, int user_id,ColletionListener colletionListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", access_token);
        map.put("type", type);
        map.put("dataId", linkId);
        map.put("customerId", user_id);
        Logger.d("type=" + type + ", dataId=" + linkId + ", customerId=" + user_id);
        RetrofitFactory.getInstence(context).API().addCollection(map).compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        // A null result would throw here, before the toast and the listener call.
                        Logger.d(result.toString());
                        ToastUtil.showToast("收藏成功");
                        colletionListener.addListener();

                    }

                    // Left empty, so on failure the caller hears nothing through the listener.
                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }
    /**
     * Mirrors addColletion with the same map, but posts to delCollection and on success calls
     * cancelListener instead of addListener.
     */
    public static void cancelColletion(Context context, int type,String access_token, int linkId, int user_id,ColletionListener colletionListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", access_token);
        map.put("type", type);
        map.put("dataId", linkId);
        map.put("customerId", user_id);
        Logger.d("type=" + type + ", dataId=" + linkId + ", customerId=" + user_id);
        RetrofitFactory.getInstence(context).API().delCollection(map).compose(RxHelper.io_main())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        Logger.d(result.toString());
                        ToastUtil.showToast("取消收藏");
                        colletionListener.cancelListener();

                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }
    public interface ColletionListener {
        void addListener();

        void cancelListener();
    }
}
