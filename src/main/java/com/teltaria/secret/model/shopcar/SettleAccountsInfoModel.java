/*
 * Holds settlement figures: a cash-on-delivery fee, two postage-related values, a postage value
 * and the goods amount. It also holds a list of PaymentsBean entries, each carrying prices and
 * descriptions for one payment option. All values are stored and returned unchanged, and nothing
 * here adds the fee or postage to the goods amount.
 */
package com.teltaria.secret.model.shopcar;

import java.util.List;

public class SettleAccountsInfoModel {
    private float cod_price;             //货到付款费用
    private float cod_and_free_postage;  //货到付款是否免邮费
    private float online_and_free_postage; //在线付款是否免邮费
    private float postage;             //邮费的情况
    private float goods_amount;          //商品价格
    /**
     * Stored by reference and null until setPayments runs, so code that iterates it must handle
     * null as well as an empty list.
     */
    private List<PaymentsBean> payments;

    public float getCod_price() {
        return cod_price;
    }

    public void setCod_price(float cod_price) {
        this.cod_price = cod_price;
    }

    public float getCod_and_free_postage() {
        return cod_and_free_postage;
    }

    public void setCod_and_free_postage(float cod_and_free_postage) {
        this.cod_and_free_postage = cod_and_free_postage;
    }

    public float getOnline_and_free_postage() {
        return online_and_free_postage;
    }

    public void setOnline_and_free_postage(float online_and_free_postage) {
        this.online_and_free_postage = online_and_free_postage;
    }

    public float getPostage() {
        return postage;
    }

    public void setPostage(float postage) {
        this.postage = postage;
    }

    public float getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(float goods_amount) {
        this.goods_amount = goods_amount;
    }

    public List<PaymentsBean> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentsBean> payments) {
        this.payments = payments;
    }

    /**
     * Static, so it holds no reference to an enclosing SettleAccountsInfoModel and can be created
     * on its own.
     */
    public static class PaymentsBean {
        private String discount_desc;
        private String postage_desc;
        private float goods_price;
        private float goods_shipping;
        /**
         * order_price is kept apart from goods_price and goods_shipping. No rule here makes it
         * their sum, so 100 and 10 need not give 110.
         */
        private float order_price;
        /**
         * A free-form string; no set of allowed values is defined here.
         */
        private String payment;

        public String getDiscount_desc() {
            return discount_desc;
        }

        public void setDiscount_desc(String discount_desc) {
            this.discount_desc = discount_desc;
        }

        public String getPostage_desc() {
            return postage_desc;
        }

        public void setPostage_desc(String postage_desc) {
            this.postage_desc = postage_desc;
        }

        public float getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(float goods_price) {
            this.goods_price = goods_price;
        }

        public float getGoods_shipping() {
            return goods_shipping;
        }

        public void setGoods_shipping(float goods_shipping) {
            this.goods_shipping = goods_shipping;
        }

        public float getOrder_price() {
            return order_price;
        }

        public void setOrder_price(float order_price) {
            this.order_price = order_price;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }
    }
}
