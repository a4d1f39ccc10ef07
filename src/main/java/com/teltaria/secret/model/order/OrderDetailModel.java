/*
 * Read-only detail for one order: ids, consignee and phone, and an address split into province,
 * city, district and street. It also holds payment and status text with an int status flag,
 * invoice text, four float money fields, a long add time, pay status and the goods lines. No
 * amount is derived here: order_amount, discount_fee, shipping_fee and real_fee are each taken as
 * delivered. Nested GoodsModel carries one line's goods id, type, thumbnail, brand, name,
 * attribute text, unit price and quantity.
 */
package com.teltaria.secret.model.order;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailModel {
    private String order_id;
    private String order_sn;
    private String consignee;
    private String tel;
    private String province;
    private String city;
    private String district;
    private String address;
    private String payment;
    private String status_desc;
    /**
     * Numeric companion to status_desc; nothing here keeps the text and the flag consistent.
     */
    private int status_desc_flag;
    private String invoice;
    /**
     * Floats cannot hold every decimal value exactly, so totals rebuilt by adding these fields may
     * differ in the last cent.
     */
    private float order_amount;
    private float discount_fee;
    private float shipping_fee;
    private float real_fee;
    /**
     * A long, unlike the string add_time in GoodsDetailCommentModel; this class does not fix its
     * unit.
     */
    private long add_time;
    private int pay_status;
    private List<GoodsModel> goods;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPayment() {
        return payment;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public int getStatus_desc_flag() {
        return status_desc_flag;
    }

    public String getInvoice() {
        return invoice;
    }

    public float getOrder_amount() {
        return order_amount;
    }

    public float getDiscount_fee() {
        return discount_fee;
    }

    public float getShipping_fee() {
        return shipping_fee;
    }

    public float getReal_fee() {
        return real_fee;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getPay_status() {
        return pay_status;
    }

    public List<GoodsModel> getGoods() {
        return goods;
    }

    /**
     * Differs from OrderModel.OrderGoodsModel only by goods_id, which lets a line point back to
     * its goods entry.
     */
    public static class GoodsModel {
        private String goods_id;
        private int type;
        private String goods_thumb_x;
        private String brand_name;
        private String goods_name;
        private String goods_attr;
        private float goods_price;
        private int goods_number;

        public String getGoods_id() {
            return goods_id;
        }

        public int getType() {
            return type;
        }

        public String getGoods_thumb_x() {
            return goods_thumb_x;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public float getGoods_price() {
            return goods_price;
        }

        public int getGoods_number() {
            return goods_number;
        }
    }
}
