/*
 * Serializable result of placing or paying for an order: the order id, a pay URL string and a
 * nested WxPayModel. WxPayModel has seven string fields: app id, nonce, package, partner id, sign,
 * prepay id and timestamp. Both classes are read-only and Serializable, so the result can be
 * passed whole between components. The values are carried exactly as received; nothing is built or
 * checked here.
 */
package com.teltaria.secret.model.order;

import java.io.Serializable;

/**
 * 下单/支付结果
 */
public class SubmitOrderPayModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String order_id;
    private String pay_url;
    private WxPayModel pay_data;

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_url() {
        return pay_url;
    }

    public WxPayModel getPay_data() {
        return pay_data;
    }

    public static class WxPayModel implements Serializable {
        private static final long serialVersionUID = 1L;
        private String appid;
        private String noncestr;
        /**
         * The field name is spelled packgeStr, and renaming it changes the key any name-based
         * mapping looks for.
         */
        private String packgeStr;
        private String partnerid;
        private String sign;
        private String prepayid;
        /**
         * Kept as a string rather than a number and passed on unchanged.
         */
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackgeStr() {
            return packgeStr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getSign() {
            return sign;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
