/*
 * Callback for confirming a spec choice; it receives the quantity and the selected option.
 */
package com.teltaria.secret.inter;

import com.teltaria.secret.model.goods.GoodsDetailSpecificationModel;

/**
 * 商品规格选择确定
 */
public interface IGoodsDetail {
    void onSureBtn(int number, GoodsDetailSpecificationModel.Values values);
}
