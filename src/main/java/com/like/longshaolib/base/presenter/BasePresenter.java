/*
 * Presenter base that holds its view weakly and the context strongly; attachView sets both,
 * detachView drops the view, and getView returns null once detached or collected.
 */
package com.like.longshaolib.base.presenter;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * presenter基类，持有view的弱引用
 */
public class BasePresenter<V> {

    protected Context context;
    private WeakReference<V> mViewRef;

    /**
     * 绑定view
     */
    public void attachView(V view, Context context) {
        this.mViewRef = new WeakReference<>(view);
        this.context = context;
    }

    /**
     * 解绑view
     */
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

}
