/*
 * One cart line: record id, goods id, name, brand, thumbnail, attribute text and id, serial, unit
 * and market price, quantity and an int type. It can be passed between components as a Parcelable.
 * The parcel constructor and writeToParcel must list the twelve fields in the same order with
 * matching read and write types; otherwise every later field shifts. rec_id and type have getters
 * but no setters. goods_sn and market_price have setters and are read back only through the
 * parcel.
 */
package com.teltaria.secret.model.shopcar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车商品
 */
public class ShopCarItemModel implements Parcelable {
    /**
     * No setter; rec_id arrives only through reflection or the parcel constructor.
     */
    private String rec_id;
    private String goods_id;
    private String goods_name;
    private String brand_name;
    private String goods_thumb;
    private String goods_attr;
    private String goods_attr_id;
    private String goods_sn;
    private float goods_price;
    private float market_price;
    private int goods_number;
    private int type;

    /**
     * Leaves strings null and numbers 0 until setters fill them.
     */
    public ShopCarItemModel() {
    }

    protected ShopCarItemModel(Parcel in) {
        // readString gives back null wherever writeToParcel wrote a null string.
        rec_id = in.readString();
        goods_id = in.readString();
        goods_name = in.readString();
        brand_name = in.readString();
        goods_thumb = in.readString();
        goods_attr = in.readString();
        goods_attr_id = in.readString();
        goods_sn = in.readString();
        // The two floats and two ints come after all eight strings, matching writeToParcel.
        goods_price = in.readFloat();
        market_price = in.readFloat();
        goods_number = in.readInt();
        type = in.readInt();
    }

    public String getRec_id() {
        return rec_id;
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

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public float getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(float goods_price) {
        this.goods_price = goods_price;
    }

    public void setMarket_price(float market_price) {
        this.market_price = market_price;
    }

    public int getGoods_number() {
        return goods_number;
    }

    /**
     * No range check; 0 or a negative count is stored as given.
     */
    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public int getType() {
        return type;
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the parcel constructor: eight strings, then two floats,
        // then two ints.
        dest.writeString(rec_id);
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(brand_name);
        dest.writeString(goods_thumb);
        dest.writeString(goods_attr);
        dest.writeString(goods_attr_id);
        dest.writeString(goods_sn);
        dest.writeFloat(goods_price);
        dest.writeFloat(market_price);
        dest.writeInt(goods_number);
        dest.writeInt(type);
    }

    /**
     * Must be a public static field named CREATOR for the framework to rebuild items from a
     * parcel.
     */
    public static final Creator<ShopCarItemModel> CREATOR = new Creator<ShopCarItemModel>() {
        @Override
        public ShopCarItemModel createFromParcel(Parcel in) {
            return new ShopCarItemModel(in);
        }

        @Override
        public ShopCarItemModel[] newArray(int size) {
            return new ShopCarItemModel[size];
        }
    };
}
