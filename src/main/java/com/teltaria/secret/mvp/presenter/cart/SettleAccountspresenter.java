/*
 * Drives the checkout screen in two steps. getSettleAccountsInfo fetches the prev_submit preview
 * for the chosen items through shopCartApi. onSubitOrderRequest then submits the order with its
 * address, payment and item data through orderApi. Each request builds its own RequestSubscriber
 * and parameter map and delivers results on the main thread to ISettleAccountsView, but only while
 * it is attached. Errors appear as toasts through a BaseFragment cast.
 */
package com.teltaria.secret.mvp.presenter.cart;

import android.text.TextUtils;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.teltaria.secret.model.order.SubmitOrderPayModel;
import com.teltaria.secret.model.param.OrderSubmitParams;
import com.teltaria.secret.model.shopcar.SettleAccountsInfoModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.cart.ISettleAccountsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 结算支付界面任务执行者
 */

public class SettleAccountspresenter extends APPresenter<ISettleAccountsView> {


    /**
     * 获取订单支付界面数据
     */
    public void getSettleAccountsInfo(String ids, String numbers, String attrs){
        // The preview result goes unchanged to getSettleAccountsInfoSuccess.
        RequestSubscriber<SettleAccountsInfoModel> subscriber = new RequestSubscriber<>(context);
        subscriber.bindCallbace(new SubscriberOnNextListener<SettleAccountsInfoModel>() {
            @Override
            public void onNext(SettleAccountsInfoModel model) {
                if(isViewAttached()){
                    getView().getSettleAccountsInfoSuccess(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    ((BaseFragment) getView()).showToast(e.getMessage());
                }
            }
        });
        // type is fixed at 2 for this preview. ids, numbers and attrs are passed through as given,
        // with no parsing or checks here.
        Map<String,Object> map = new HashMap<>();
        map.put("service","prev_submit");
        map.put("type",2);
        map.put("ids",ids);
        map.put("numbers",numbers);
        map.put("attrs",attrs);
        // The scheduling matches the submit request below: the work runs on io and the results
        // arrive on the main thread.
        shopCartApi.onGetPayInfo(map).map(new HttpResultFunc<SettleAccountsInfoModel>()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 下单请求
     */
    public void onSubitOrderRequest(OrderSubmitParams submitParams,int clear){
        // This follows the same pattern as the preview, except that onNext reports the payment
        // read from submitParams together with the returned model.
        RequestSubscriber<SubmitOrderPayModel> subscriber = new RequestSubscriber<>(context);
        subscriber.bindCallbace(new SubscriberOnNextListener<SubmitOrderPayModel>() {
            @Override
            public void onNext(SubmitOrderPayModel model) {
                if(isViewAttached()){
                    getView().onSubmitOrterResult(submitParams.getPayment(),model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    ((BaseFragment) getView()).showToast(e.getMessage());
                }
            }
        });
        // The address fields are copied one to one from submitParams, and district is read from
        // getDistinct.
        Map<String,Object> map = new HashMap<>();
        map.put("service","submit");
        map.put("payment",submitParams.getPayment());
        map.put("consignee", submitParams.getConsignee());
        map.put("country",submitParams.getCountry());
        map.put("province",submitParams.getProvince());
        map.put("city",submitParams.getCity());
        map.put("district",submitParams.getDistinct());
        map.put("address",submitParams.getAddress());
        map.put("tel",submitParams.getTel());

        // This uses the same fixed package string and getIMMI value as the resubmit request in
        // OrderPayPresenter.
        map.put("package", "com.teltaria.secret");
        map.put("device_id",getIMMI());

        // The item strings and the clear flag go through as the caller gave them, and clear is
        // sent as an int.
        map.put("ids", submitParams.getIds());
        map.put("numbers", submitParams.getNumbers());
        map.put("attrs", submitParams.getAttrs());
        map.put("clear",clear);
        // TextUtils.isEmpty treats null and empty alike, so either case leaves the token key out
        // of the map instead of sending a blank value.
        if(!TextUtils.isEmpty(getToken())){
            map.put("token",getToken());
        }
        orderApi.onSubmitOrder(map).map(new HttpResultFunc<SubmitOrderPayModel>()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



}
