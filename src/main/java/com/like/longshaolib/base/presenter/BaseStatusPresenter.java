/*
 * Presenter base that runs a network request supplied by a listener and shows the outcome on the
 * attached BaseFragment. It first checks connectivity, then builds a RequestSubscriber with an
 * optional loading dialog. The subscriber's callbacks switch the view status and pass the data or
 * error text to the listener. The listener's Observable is mapped through HttpResultFunc, run on
 * the IO scheduler and observed on the Android main thread.
 */
package com.like.longshaolib.base.presenter;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.base.inter.IRequestListener;
import com.like.longshaolib.net.BaseHttpUtil;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.like.longshaolib.util.NetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseStatusPresenter<V> extends BasePresenter<V> {

    /**
     * 请求数据
     */
    protected <T> void onRequestData(boolean isShowLoading, final IRequestListener<T> listener) {
        // When offline, every in-flight call on the shared HTTP client is cancelled and the view
        // is switched with 294, before the listener gets a fixed offline message. This branch runs
        // even when the listener is null.
        if (!NetUtil.isConnected(context)) {
            BaseHttpUtil.getIntance().onCancelAll();
            ((BaseFragment) getView()).showView(294);
            if (listener != null)
                listener.onFail("网络不给力");
            return;
        }
        if (listener == null)
            return;
        RequestSubscriber subscriber = new RequestSubscriber(context);
        subscriber.isShowDilog(isShowLoading);
        subscriber.bindCallbace(new SubscriberOnNextListener<T>() {
            @Override
            public void onNext(T list) {
                // Callbacks arrive later on the main thread, so the view is touched only while it
                // is still attached.
                if (isViewAttached()) {
                    ((BaseFragment) getView()).showView(292);
                    if (listener != null)
                        listener.onSuccess(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    ((BaseFragment) getView()).showView(294);
                    if (listener != null)
                        listener.onFail(e.getMessage());
                }
            }
        });
        listener.onCreateObservable()
                .map(new HttpResultFunc())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Defaults to showing the loading dialog.
     */
    protected <T> void onRequestData(final IRequestListener<T> listener) {
        onRequestData(true, listener);
    }

    protected void showFragmentToast(String msg) {
        if (isViewAttached()) {
            ((BaseFragment) getView()).showToast(msg);
        }
    }

}
