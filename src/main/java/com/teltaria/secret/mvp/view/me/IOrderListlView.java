/*
 * Order list callbacks: OrderModel pages with isRefresh, a call that stops refresh or load-more,
 * and a payment result with its type, price and model.
 */
package com.teltaria.secret.mvp.view.me;

import com.teltaria.secret.model.me.OrderModel;
import com.teltaria.secret.model.order.SubmitOrderPayModel;

import java.util.List;

/**
 * 订单列表
 */

public interface IOrderListlView {

    void onSubmitOrterResult(String paymentType, float orderPrice, SubmitOrderPayModel paymentModel);
    void getBillResult(List<OrderModel> list, boolean isRefresh);

    void onStopRefreshOrLoadmore();
}
