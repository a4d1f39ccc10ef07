/*
 * Read-only holder of a single int count, 0 until filled.
 */
package com.teltaria.secret.model.goods;

/**
 * 购物车商品数量
 */
public class GoodsShopCartNumberModel {
    private int number;

    public int getNumber() {
        return number;
    }
}
