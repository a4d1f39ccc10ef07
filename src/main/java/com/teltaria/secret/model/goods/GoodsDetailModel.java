/*
 * Serializable, read-only detail record for one goods entry. It combines ids, names, serial,
 * subhead, category id, two float prices and a click count with lists of images, specifications,
 * comments and linked goods, plus one GoodSuitModel. For the whole object to serialize, every
 * nested object it holds must also be Serializable; the specification, comment and link types
 * shown here are. No setters exist, so every field comes from reflection and any list may be null.
 */
package com.teltaria.secret.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goods_id;
    private String goods_name;
    private String goods_brand;
    private String goods_sn;
    private String subhead;
    private String cat_id;
    /**
     * Both prices are primitive floats, so absent values read 0.0, never null.
     */
    private float shop_price;
    private float market_price;
    /**
     * Primitive int; 0 when the value is absent.
     */
    private int click_count;
    private List<String> images;
    private List<GoodsDetailSpecificationModel> specification;
    private List<GoodsDetailCommentModel> comments;
    private List<GoodsDetailLinkModel> links;
    private GoodSuitModel suit;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_brand() {
        return goods_brand;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getCat_id() {
        return cat_id;
    }

    public float getShop_price() {
        return shop_price;
    }

    public float getMarket_price() {
        return market_price;
    }

    public int getClick_count() {
        return click_count;
    }

    public List<String> getImages() {
        return images;
    }

    public List<GoodsDetailSpecificationModel> getSpecification() {
        return specification;
    }

    public List<GoodsDetailCommentModel> getComments() {
        return comments;
    }

    public List<GoodsDetailLinkModel> getLinks() {
        return links;
    }

    public GoodSuitModel getSuit() {
        return suit;
    }
}
