/*
 * Asks the server to pay again for an existing order. onAgainSubitOrderRequest sends a gen_pay
 * request through orderApi and hands the result, with the chosen payment, back to IOrderPayView.
 * Both success and failure reach the view only while it is attached, and a failure shows the error
 * message as a toast.
 */
package com.teltaria.secret.mvp.presenter.cart;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.teltaria.secret.model.order.SubmitOrderPayModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.cart.IOrderPayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 结算支付界面任务执行者
 */

public class OrderPayPresenter extends APPresenter<IOrderPayView> {



    /**
     * 再次提交订单
     */
    public void onAgainSubitOrderRequest(String orderId, String payment){
        // A new subscriber is built from the presenter's context on every call, so each request
        // has its own callbacks.
        RequestSubscriber<SubmitOrderPayModel> subscriber = new RequestSubscriber<>(context);
        subscriber.bindCallbace(new SubscriberOnNextListener<SubmitOrderPayModel>() {
            @Override
            public void onNext(SubmitOrderPayModel model) {
                if(isViewAttached()){
                    // The payment argument of this call is passed back alongside the returned
                    // model.
                    getView().onSubmitOrterResult(payment,model);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view is cast to BaseFragment to reach showToast, so the attached view must
                // be a BaseFragment.
                if(isViewAttached()){
                    ((BaseFragment) getView()).showToast(e.getMessage());
                }
            }
        });
        // The service key selects the server action, and order_id names the order to pay again.
        Map<String,Object> map = new HashMap<>();
        map.put("service","gen_pay");
        map.put("payment",payment);
        map.put("order_id",orderId);
        map.put("package", "com.teltaria.secret");
        // This sends the same fixed package string and getIMMI value that the submit request in
        // SettleAccountspresenter sends.
        map.put("device_id",getIMMI());
        // The request runs on an io thread and the callbacks arrive on the Android main thread, so
        // onNext and onError can update the view directly.
        orderApi.onAgainSubmitOrder(map).map(new HttpResultFunc<SubmitOrderPayModel>()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
