/*
 * Payment result callbacks: onSuccess or onFail, each with a message.
 */
package com.like.longshaolib.pay;

/**
 * 微信支付结果
 */
public interface IWXPayResultListener {
    void onSuccess(String msg);

    void onFail(String msg);
}
