/*
 * Holds one two-item bundle as a mutable bean. For each of the two goods it keeps an id, serial,
 * name, image, attribute id and attribute text, a shop price and a market price. It also keeps the
 * bundle's own id, name and two bundle-level prices. There is no logic: each getter returns its
 * field exactly as last set, and unset fields read as null for strings and 0.0f for prices.
 * Because it implements Serializable, an instance can be written and read back whole with standard
 * Java object serialization.
 */
package com.teltaria.secret.model.goods;

import java.io.Serializable;

public class GoodSuitModel implements Serializable {
    /**
     * Fixed so the serialized form stays readable after recompiling; if this value changes, data
     * serialized under the old value fails to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6223692825775084202L;
    /**
     * Fields ending in 1 or prefixed good1/goods1 describe the first item, and those with 2
     * describe the second. Both the good and goods prefixes are used, so accessor names must be
     * matched exactly.
     */
    private String good1_attr_id;
    private String good2_attr_id;
    private String good1_sn;
    private String good2_sn;
    private String suit_id;
    private String goods1_img;
    private String goods2_img;
    private String goods1_id;
    private String goods2_id;
    private String goods1_name;
    private String goods2_name;
    /**
     * Prices are binary floats and cannot hold most decimal amounts exactly; 19.99f, for example,
     * is stored as a nearby binary value, so sums and comparisons can be off by a tiny amount.
     */
    private float shop_price1;
    private float shop_price2;
    private float market_price1;
    private float market_price2;
    /**
     * suit_price and old_price are stored as supplied. Nothing here derives them from the item
     * prices or checks that suit_price is below old_price.
     */
    private float suit_price;
    private float old_price;
    private String suit_name;
    /**
     * The attribute text and its id in good1_attr_id are set independently, so nothing keeps the
     * two in step.
     */
    private String good1_attr;
    private String good2_attr;

    public String getGood1_attr_id() {
        return good1_attr_id;
    }

    public void setGood1_attr_id(String good1_attr_id) {
        this.good1_attr_id = good1_attr_id;
    }

    public String getGood2_attr_id() {
        return good2_attr_id;
    }

    public void setGood2_attr_id(String good2_attr_id) {
        this.good2_attr_id = good2_attr_id;
    }

    public String getGood1_sn() {
        return good1_sn;
    }

    public void setGood1_sn(String good1_sn) {
        this.good1_sn = good1_sn;
    }

    public String getGood2_sn() {
        return good2_sn;
    }

    public void setGood2_sn(String good2_sn) {
        this.good2_sn = good2_sn;
    }

    public String getSuit_id() {
        return suit_id;
    }

    public void setSuit_id(String suit_id) {
        this.suit_id = suit_id;
    }


    public String getGoods1_img() {
        return goods1_img;
    }

    public void setGoods1_img(String goods1_img) {
        this.goods1_img = goods1_img;
    }

    public String getGoods2_img() {
        return goods2_img;
    }

    public void setGoods2_img(String goods2_img) {
        this.goods2_img = goods2_img;
    }

    public String getGoods1_id() {
        return goods1_id;
    }

    public void setGoods1_id(String goods1_id) {
        this.goods1_id = goods1_id;
    }

    public String getGoods2_id() {
        return goods2_id;
    }

    public void setGoods2_id(String goods2_id) {
        this.goods2_id = goods2_id;
    }

    public String getGoods1_name() {
        return goods1_name;
    }

    public void setGoods1_name(String goods1_name) {
        this.goods1_name = goods1_name;
    }

    public String getGoods2_name() {
        return goods2_name;
    }

    public void setGoods2_name(String goods2_name) {
        this.goods2_name = goods2_name;
    }

    public float getShop_price1() {
        return shop_price1;
    }

    public void setShop_price1(float shop_price1) {
        this.shop_price1 = shop_price1;
    }

    public float getShop_price2() {
        return shop_price2;
    }

    public void setShop_price2(float shop_price2) {
        this.shop_price2 = shop_price2;
    }

    public float getMarket_price1() {
        return market_price1;
    }

    public void setMarket_price1(float market_price1) {
        this.market_price1 = market_price1;
    }

    public float getMarket_price2() {
        return market_price2;
    }

    public void setMarket_price2(float market_price2) {
        this.market_price2 = market_price2;
    }

    public float getSuit_price() {
        return suit_price;
    }

    public void setSuit_price(float suit_price) {
        this.suit_price = suit_price;
    }

    public float getOld_price() {
        return old_price;
    }

    public void setOld_price(float old_price) {
        this.old_price = old_price;
    }

    public String getSuit_name() {
        return suit_name;
    }

    public void setSuit_name(String suit_name) {
        this.suit_name = suit_name;
    }

    public String getGood1_attr() {
        return good1_attr;
    }

    public void setGood1_attr(String good1_attr) {
        this.good1_attr = good1_attr;
    }

    public String getGood2_attr() {
        return good2_attr;
    }

    public void setGood2_attr(String good2_attr) {
        this.good2_attr = good2_attr;
    }
}
