/*
 * Serves the order list screen. getBillList pages through the orders of one status, and
 * onAgainSubitOrderRequest asks again for the payment details of an existing order. Both go
 * through the inherited onRequestData helper. The page counter persists between calls, and the
 * AppPreference instance is taken once in the constructor to supply the account name.
 */
package com.teltaria.secret.mvp.presenter.me;

import android.text.TextUtils;

import com.like.longshaolib.base.inter.IRequestListener;
import com.teltaria.secret.model.me.OrderResultModel;
import com.teltaria.secret.model.order.SubmitOrderPayModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.me.IOrderListlView;
import com.teltaria.secret.util.AppPreference;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends APPresenter<IOrderListlView> {


    private int page = 1;
    private AppPreference preference;

    public OrderListPresenter() {
        preference = AppPreference.getIntance();
    }

    /**
     * When isResh is true the page resets to 1, otherwise it moves to the next page;
     * onCreateObservable reads the updated page field.
     */
    public void getBillList(final int status, final boolean isResh) {
        if (isResh) {
            page = 1;//刷新
        } else {
            page++;//加载更多
        }
        onRequestData(false, new IRequestListener<OrderResultModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = getParams();
                params.put("service", "order_list");
                params.put("status", status);
                params.put("page_index", page);
                params.put("device_id", getIMMI());
                // The token, user_id and mobile fields are added only when a user id exists;
                // otherwise the list is requested with the device id and no login fields.
                if (!TextUtils.isEmpty(getUserId())) {
                    params.put("token", getToken());
                    params.put("user_id", getUserId());
                    params.put("mobile", preference.getAccountName());
                }
                return accountApi.getOrderList(params);
            }

            @Override
            public void onFail(String msg) {
                // A failed load-more steps the counter back so the same page is retried. Only
                // failure stops the refresh or load-more state here; the success path does not
                // call it.
                if (!isResh) page--;//加载失败，下次还取这一页
                getView().onStopRefreshOrLoadmore();
            }

            @Override
            public void onSuccess(OrderResultModel response) {
                getView().getBillResult(response.getData(), isResh);
            }
        });
    }

    /**
     * 重新获取订单支付信息
     *
     * @param order_id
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
            public void onSuccess(SubmitOrderPayModel submitOrderModel) {
                // orderPrice is never sent in the request; it is passed back to the view together
                // with the payment type and the new pay model.
                getView().onSubmitOrterResult(payment, orderPrice, submitOrderModel);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


}
