/*
 * Callback pair: onNext gets the result, onError gets the failure.
 */
package com.like.longshaolib.net.inter;

/**
 * 请求结果回调
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
