/*
 * Cart callbacks for the item list and a guess-like list, plus an update result that carries the
 * row position, the affected item and a number.
 */
package com.teltaria.secret.mvp.view.home;

import com.teltaria.secret.model.shopcar.ShopCarGuessLikeModel;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;

import java.util.List;

/**
 * 购物车
 */

public interface IShopCartView {
    void onGetCartListResult(List<ShopCarItemModel> list);

    void getGuessLikeSuccess(List<ShopCarGuessLikeModel> list);

    void updataCartSuccess(int position,ShopCarItemModel shopCarItemModel, int num);
}
