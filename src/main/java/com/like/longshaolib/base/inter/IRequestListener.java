/*
 * Callback that supplies a request Observable and receives its result or error text.
 */
package com.like.longshaolib.base.inter;

import io.reactivex.Observable;

public interface IRequestListener<T> {
    Observable onCreateObservable();

    void onSuccess(T data);

    void onFail(String onfailTitle);
}
