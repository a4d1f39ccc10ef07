/*
 * Returns a payment type together with its SubmitOrderPayModel.
 */
package com.teltaria.secret.mvp.view.cart;

import com.teltaria.secret.model.order.SubmitOrderPayModel;

public interface IOrderPayView {

    void onSubmitOrterResult(String paymentType, SubmitOrderPayModel paymentModel);
}
