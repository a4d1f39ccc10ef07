/*
 * Serializable goods list item, used both by goods list screens and by the browse-history table;
 * its fields are plain values with getters and setters.
 */
package com.teltaria.secret.model.db;

import java.io.Serializable;

/**
 * 商品列表项(浏览历史数据库实体)
 */
public class ClassifyItemModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long database key that stays null until assigned; the other numeric fields are
     * primitives and default to 0.
     */
    private Long id;
    private String goods_id;
    private String goods_name;
    /**
     * A null or empty brand makes GoodsGridAdapter show the goods name alone.
     */
    private String brand;
    private String cat_id;
    private String goods_thumb;
    private String goods_thumb_large;
    /**
     * Prices are floats; GoodsGridAdapter shows shop_price with two decimals, so 9.5 reads ￥9.50.
     */
    private float shop_price;
    private float market_price;
    /**
     * Shown in the grid's monthly-sales line, where 12 reads "月销12笔".
     */
    private int sales_count;
    private int comment_count;
    private String subhead;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_thumb_large() {
        return goods_thumb_large;
    }

    public void setGoods_thumb_large(String goods_thumb_large) {
        this.goods_thumb_large = goods_thumb_large;
    }

    public float getShop_price() {
        return shop_price;
    }

    public void setShop_price(float shop_price) {
        this.shop_price = shop_price;
    }

    public float getMarket_price() {
        return market_price;
    }

    public void setMarket_price(float market_price) {
        this.market_price = market_price;
    }

    public int getSales_count() {
        return sales_count;
    }

    public void setSales_count(int sales_count) {
        this.sales_count = sales_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }
}
