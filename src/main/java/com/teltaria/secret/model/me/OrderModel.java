/*
 * Read-only order list entry: order id and serial, status text, goods count, float amount, payment
 * string, int pay status and a list of goods lines. The numeric codes pay_status and each line's
 * type are kept raw, and this class gives them no meaning.
 */
package com.teltaria.secret.model.me;

import java.util.List;

/**
 * 订单列表项
 */
public class OrderModel {
    private String order_id;
    private String order_sn;
    private String status_desc;
    /**
     * Stored on its own, so nothing here ties it to goods.size().
     */
    private int goods_count;
    /**
     * Primitive float; some decimal amounts are not held exactly.
     */
    private float order_amount;
    private String payment;
    private int pay_status;
    private List<OrderGoodsModel> goods;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public float getOrder_amount() {
        return order_amount;
    }

    public String getPayment() {
        return payment;
    }

    public int getPay_status() {
        return pay_status;
    }

    public List<OrderGoodsModel> getGoods() {
        return goods;
    }

    /**
     * Same fields as OrderDetailModel.GoodsModel except that it has no goods_id.
     */
    public static class OrderGoodsModel {
        private String goods_name;
        private String brand_name;
        private String goods_attr;
        private String goods_thumb_x;
        private int type;
        /**
         * Unit price per line; goods_number is the quantity, and their product is not computed
         * here.
         */
        private float goods_price;
        private int goods_number;

        public String getGoods_name() {
            return goods_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_thumb_x() {
            return goods_thumb_x;
        }

        public int getType() {
            return type;
        }

        public float getGoods_price() {
            return goods_price;
        }

        public int getGoods_number() {
            return goods_number;
        }
    }
}
