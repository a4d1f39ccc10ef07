/*
 * Contract that OrderDetailPresenter calls: it receives the nested order model and, after
 * re-payment, the payment type, the caller-supplied price and the server payment model.
 */
package com.teltaria.secret.mvp.view.order;

import com.teltaria.secret.model.order.OrderDetailModel;
import com.teltaria.secret.model.order.SubmitOrderPayModel;

public interface IOrderDetailView {
    void onGetOrderDetailResult(OrderDetailModel model);
    void onSubmitOrterResult(String paymentType, float orderPrice,SubmitOrderPayModel paymentModel);
}
