/*
 * Callbacks for each payment outcome: success, in progress, failure, cancel, connection error.
 */
package com.like.longshaolib.pay;

/**
 * 支付宝支付结果
 */
public interface IAlPayResultListener {
    void onPaySuccess();

    void onPaying();

    void onPayFail();

    void onPayCancel();

    void onPayConnectError();
}
