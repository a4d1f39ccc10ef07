/*
 * Observer for request streams: it shows a loading dialog on subscribe, passes each value and any
 * error to a SubscriberOnNextListener, and closes the dialog on error or completion. It pairs with
 * HttpResultFunc, because NO_DATA is turned back into null before the listener sees it.
 */
package com.like.longshaolib.net.helper;

import android.app.Activity;
import android.content.Context;

import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.like.longshaolib.net.widget.HttpResultDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求订阅者：请求期间显示加载框，结果转给SubscriberOnNextListener
 */
public class RequestSubscriber<T> implements Observer<T> {

    private Context context;

    private boolean isShowDilog = true;

    private HttpResultDialog dialog;

    private SubscriberOnNextListener<T> listener;

    public RequestSubscriber(Context context) {
        this.context = context;
    }

    /**
     * 是否显示加载框，默认显示
     */
    public void isShowDilog(boolean isShowDilog) {
        this.isShowDilog = isShowDilog;
    }

    /**
     * 绑定回调
     */
    @SuppressWarnings("unchecked")
    public <R> RequestSubscriber<R> bindCallbace(SubscriberOnNextListener<R> listener) {
        this.listener = (SubscriberOnNextListener<T>) listener;
        // Returns the same instance with a new type; the unchecked cast lets a caller bind a
        // listener for the stream's element type in one chained call.
        return (RequestSubscriber<R>) this;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog is created only for an Activity that is not finishing or destroyed; any other
        // context gets no dialog.
        if (isShowDilog && context instanceof Activity
                && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            dialog = new HttpResultDialog(context);
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        if (listener != null)
            listener.onNext(t == HttpResultFunc.NO_DATA ? null : t);
    }

    @Override
    public void onError(Throwable e) {
        cancelDialog();
        if (listener != null)
            listener.onError(e);
    }

    @Override
    public void onComplete() {
        cancelDialog();
    }

    private void cancelDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
