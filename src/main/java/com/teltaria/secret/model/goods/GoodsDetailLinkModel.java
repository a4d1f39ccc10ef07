/*
 * Serializable, read-only summary of one linked goods entry: id, name, thumbnail string and float
 * shop price.
 */
package com.teltaria.secret.model.goods;

import java.io.Serializable;

/**
 * 推荐商品
 */
public class GoodsDetailLinkModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    /**
     * Primitive float: an absent price reads 0.0, and some decimal amounts are not held exactly.
     */
    private float shop_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public float getShop_price() {
        return shop_price;
    }
}
