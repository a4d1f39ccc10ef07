/*
 * Read-only record of one browsed goods entry: id, name, thumbnail, float shop price and int sales
 * and comment counts. Absent numeric values read as 0.
 */
package com.teltaria.secret.model.me;

/**
 * 浏览历史商品
 */
public class HistoryGoodsModel {
    private String goods_id;
    private String goods_name;
    private String goods_thumb;
    private float shop_price;
    private int sales_count;
    private int comment_count;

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

    public int getSales_count() {
        return sales_count;
    }

    public int getComment_count() {
        return comment_count;
    }
}
