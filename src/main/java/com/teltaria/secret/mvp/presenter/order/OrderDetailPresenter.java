/*
 * Sends two order requests through the inherited onRequestData flow and routes each outcome to
 * IOrderDetailView. getOrderDetail fetches one order by id and hands the view only the nested
 * model from getOrder(), while onAgainSubitOrderRequest asks the server for fresh payment data for
 * an existing order and a chosen payment method. Each request builds its parameter map inside
 * onCreateObservable, and each failure is shown as a fragment toast instead of reaching the view.
 */
package com.teltaria.secret.mvp.presenter.order;

import android.text.TextUtils;

import com.like.longshaolib.base.inter.IRequestListener;
import com.teltaria.secret.model.order.OrderDetailResultModel;
import com.teltaria.secret.model.order.SubmitOrderPayModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.order.IOrderDetailView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */

public class OrderDetailPresenter extends APPresenter<IOrderDetailView> {

    /**
     * 获取订单详情
     */
    public void getOrderDetail(final String order_id) {
        onRequestData(new IRequestListener<OrderDetailResultModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "order_detail");
                params.put("device_id", getIMMI());
                params.put("order_id", order_id);
                // The token is added only when it is non-empty, so a request made without a token
                // has no token key at all rather than an empty value.
                if (!TextUtils.isEmpty(getToken()))
                    params.put("token", getToken());
                return orderApi.onGetOrderDetail(params);
            }

            @Override
            public void onSuccess(OrderDetailResultModel model) {
                getView().onGetOrderDetailResult(model.getOrder());
            }

            @Override
            public void onFail(String fail) {
                showFragmentToast(fail);
            }
        });
    }

    /**
     * 重新去支付订单
     */
    public void onAgainSubitOrderRequest(final String order_id, final float orderPrice, final String payment) {
        onRequestData(new IRequestListener<SubmitOrderPayModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "gen_pay");
                params.put("payment", payment);
                params.put("order_id", order_id);
                params.put("package", "com.teltaria.secret");
                params.put("device_id", getIMMI());

                return orderApi.onAgainSubmitOrder(params);
            }

            @Override
            public void onSuccess(SubmitOrderPayModel model) {
                // orderPrice is never put into the request; it is captured from the caller and
                // handed back unchanged, next to payment and the server's model.
                getView().onSubmitOrterResult(payment, orderPrice, model);
            }

            @Override
            public void onFail(String fail) {
                showFragmentToast(fail);
            }
        });
    }

}
