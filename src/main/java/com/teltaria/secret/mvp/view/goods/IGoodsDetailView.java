/*
 * Goods detail callbacks that deliver the detail model, the cart count, and a number after an item
 * is added to the cart.
 */
package com.teltaria.secret.mvp.view.goods;

import com.teltaria.secret.model.goods.GoodsDetailModel;

/**
 * 获取商品详情model
 */

public interface IGoodsDetailView {
    void onGetGoodsDetailResult(GoodsDetailModel model);

    void onGetShopCartNumber(int cartNumber);

    void onAddShopCartReusltSuccess(int number);
}
