/*
 * Checkout callbacks: one receives the settlement info model, and the other receives the payment
 * string together with the model returned when the order is submitted.
 */
package com.teltaria.secret.mvp.view.cart;

import com.teltaria.secret.model.order.SubmitOrderPayModel;
import com.teltaria.secret.model.shopcar.SettleAccountsInfoModel;

/**
 * 结算
 */

public interface ISettleAccountsView {

    void getSettleAccountsInfoSuccess(SettleAccountsInfoModel model);

    void onSubmitOrterResult(String payment, SubmitOrderPayModel model);
}
