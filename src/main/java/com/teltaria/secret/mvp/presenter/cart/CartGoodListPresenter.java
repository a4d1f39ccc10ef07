/*
 * Binds ICartGoodsListView to APPresenter and adds no requests or state of its own.
 */
package com.teltaria.secret.mvp.presenter.cart;

import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.cart.ICartGoodsListView;

public class CartGoodListPresenter extends APPresenter<ICartGoodsListView>{



}
