/*
 * Wraps the list of ShopCarItemModel entries under goods; it is null until setGoods runs and is
 * stored without copying.
 */
package com.teltaria.secret.model.shopcar;

import java.util.List;

public class ShopModel {
    private List<ShopCarItemModel> goods;

    public List<ShopCarItemModel> getGoods() {
        return goods;
    }

    public void setGoods(List<ShopCarItemModel> goods) {
        this.goods = goods;
    }
}
