/*
 * Singleton that starts Alipay and WeChat payments from a fragment and reports results to
 * listeners. Callers chain create, a listener setter and then alPay or weChatPay. Both payment
 * calls read mFragment, so create must come first, and both clear it. The Alipay result comes back
 * from a worker thread through a main-thread post. The WeChat result arrives later in
 * WXPayEntryTemplate, which reads the static listener.
 */
package com.like.longshaolib.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 快捷支付：支付宝、微信
 */
public class FasePay {

    /**
     * 微信支付结果在WXPayEntryTemplate中回调，所以静态持有
     */
    private static IWXPayResultListener mWXPayResultListener;

    /**
     * Set by create and cleared by each payment call, so every payment needs its own create first.
     */
    private Fragment mFragment;

    private IAlPayResultListener mAlPayResultListener;

    private FasePay() {
    }

    public static FasePay getIntance() {
        return Holder.INTANCE;
    }

    public FasePay create(Fragment fragment) {
        this.mFragment = fragment;
        return this;
    }

    public FasePay setPayReultListener(IAlPayResultListener listener) {
        this.mAlPayResultListener = listener;
        return this;
    }

    public FasePay setWXPayResultListener(IWXPayResultListener listener) {
        mWXPayResultListener = listener;
        return this;
    }

    public static IWXPayResultListener getWXPayResultListener() {
        return mWXPayResultListener;
    }

    /**
     * 支付宝支付：子线程调用SDK，主线程回调
     */
    public void alPay(final String orderInfo) {
        final Activity activity = mFragment.getActivity();
        // The activity and listener are copied to locals so the worker thread still has them after
        // the fields are cleared.
        final IAlPayResultListener listener = mAlPayResultListener;
        //用完就放开，不让单例留住界面
        mFragment = null;
        mAlPayResultListener = null;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread; a null result map leaves status null, and that falls
                // through to onPayFail.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String status = result == null ? null : result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null)
                            return;
                        // The constant is the receiver of equals, so a null status reaches the
                        // final else without an exception.
                        if ("9000".equals(status)) {
                            listener.onPaySuccess();
                        } else if ("8000".equals(status)) {
                            listener.onPaying();
                        } else if ("6001".equals(status)) {
                            listener.onPayCancel();
                        } else if ("6002".equals(status)) {
                            listener.onPayConnectError();
                        } else {
                            listener.onPayFail();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 微信支付：结果在WXPayEntryTemplate中返回；没装微信时直接失败
     */
    public void weChatPay(WXPayReq req) {
        PayReq payReq = new PayReq();
        payReq.appId = req.getAppId();
        payReq.partnerId = req.getPartnerId();
        payReq.prepayId = req.getPrepayId();
        payReq.nonceStr = req.getNonceStr();
        payReq.timeStamp = req.getTimestamp();
        payReq.packageValue = req.getPackageValue();
        payReq.sign = req.getPaySign();
        IWXAPI api = WXAPIFactory.createWXAPI(mFragment.getActivity(), req.getAppId());
        mFragment = null;
        api.registerApp(req.getAppId());
        // When sendReq returns false, failure is reported at once; when it returns true, the
        // result comes only through WXPayEntryTemplate.
        if (!api.sendReq(payReq) && mWXPayResultListener != null) {
            mWXPayResultListener.onFail("微信支付请求失败");
        }
    }

    private static class Holder {
        private static final FasePay INTANCE = new FasePay();
    }
}
