/*
 * Binds ILookGroupGoodsDetailView to APPresenter without adding any requests or state of its own.
 */
package com.teltaria.secret.mvp.presenter.cart;

import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.cart.ILookGroupGoodsDetailView;

public class LookGroupGoodsDetailPresenter extends APPresenter<ILookGroupGoodsDetailView> {





}
