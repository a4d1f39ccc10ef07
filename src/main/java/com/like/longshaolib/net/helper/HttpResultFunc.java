/*
 * Used as a map step, so a request stream emits only data: a non-zero status ends the stream
 * through onError, and null data becomes the NO_DATA marker, which RequestSubscriber turns back
 * into null.
 */
package com.like.longshaolib.net.helper;

import com.like.longshaolib.net.model.HttpResult;

import io.reactivex.functions.Function;

/**
 * 取出data；status不为0时抛出异常，异常信息为status
 */
public class HttpResultFunc<T> implements Function<HttpResult<T>, T> {

    /**
     * 没有data时的占位对象，RequestSubscriber收到它时回调null
     */
    public static final Object NO_DATA = new Object();

    @SuppressWarnings("unchecked")
    @Override
    public T apply(HttpResult<T> result) throws Exception {
        if (result.getStatus() != 0) {
            throw new RuntimeException(String.valueOf(result.getStatus()));
        }
        //RxJava2不允许null，没有data时给个占位对象
        return result.getData() != null ? result.getData() : (T) NO_DATA;
    }
}
