/*
 * Read-only suggestion card: thumbnail, brand, name, float shop price, int sales count and a link
 * string. It has no goods id, so link is the only field pointing elsewhere.
 */
package com.teltaria.secret.model.shopcar;

/**
 * 可能喜欢
 */
public class ShopCarGuessLikeModel {
    private String goods_thumb;
    private String brand_name;
    private String goods_name;
    private float shop_price;
    private int sales_count;
    private String link;

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public float getShop_price() {
        return shop_price;
    }

    public int getSales_count() {
        return sales_count;
    }

    public String getLink() {
        return link;
    }
}
