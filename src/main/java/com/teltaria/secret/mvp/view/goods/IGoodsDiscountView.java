/*
 * Callbacks for a GoodSuitModel, the cart count, and an add-to-cart success with no arguments.
 */
package com.teltaria.secret.mvp.view.goods;

import com.teltaria.secret.model.goods.GoodSuitModel;

public interface IGoodsDiscountView {
    void onGetGoodsZuHeDetail(GoodSuitModel model);
    
    void onGetShopCartNumber(int cartNumber);
    
    void onAddShopCartResultSuccess();
}
