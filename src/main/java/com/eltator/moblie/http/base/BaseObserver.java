/*
 * Adapts Retrofit responses wrapped in BaseEntity to two callbacks. onNext sends status 200 to
 * onSuccess and any other status to onFailure plus a toast, while onError passes the throwable's
 * message to onFailure. A loading dialog, if one was created, closes on completion or error.
 */
package com.eltator.moblie.http.base;

import android.app.Dialog;
import android.content.Context;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.eltator.moblie.base.BaseEntity;
import com.eltator.moblie.view.LoadDialogUtils;
import com.eltator.moblie.view.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {


    private static final String TAG = BaseObserver.class.getSimpleName();
    private Dialog mDialog;
    protected Context mContext;
    protected boolean showToast;
    protected boolean isShowLoading;

    protected abstract void onFailure(String msg);

    public abstract void onSuccess(T t, String msg);

    /**
     * Creates no dialog, so mDialog stays null and the null checks in onError and onComplete skip
     * dismissal.
     */
    public BaseObserver(Context context, boolean showToast) {
        this.mContext = context;
        this.showToast = showToast;
    }

    public BaseObserver(Context context) {
        this.mContext = context;
        // The dialog is shown during construction, before any subscription, and stays up until
        // onComplete or onError runs.
        mDialog = LoadDialogUtils.createLoadingDialog(mContext, "加载中...");
        mDialog.show();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<T> responseBean) {
        switch (responseBean.getStatus()) {
            case 200:
                onSuccess(responseBean.getData(), responseBean.getMsg());
                break;
            case 9999:
            default:
                onFailure(responseBean.getMsg());
                ToastUtil.showToast(responseBean.getMsg());
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Appending an empty string turns a null message into the text "null", so onFailure never
        // receives null.
        onFailure(e.getMessage()+"");
        MobclickAgent.reportError(mContext, e.getMessage());
        Logger.e(e.toString());
        // only the single-argument constructor creates a loading dialog
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
