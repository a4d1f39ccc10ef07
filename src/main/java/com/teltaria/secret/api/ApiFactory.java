/*
 * Hands out one shared Retrofit service instance per API interface. Each instance is created
 * through BaseHttpUtil on first request, and the same object is returned afterwards. Every getter
 * locks the same monitor, so concurrent first calls cannot create two instances, and all getters
 * serialize against each other.
 */
package com.teltaria.secret.api;

import com.like.longshaolib.net.BaseHttpUtil;

public class ApiFactory {

    /**
     * One lock guards all eight cached fields, so lookups of different APIs wait on each other.
     */
    private static final Object monitor = new Object();

    private static AccountApi accountApi = null;

    public static AccountApi getAccountApiSingleton() {
        synchronized (monitor) {
            // The assignment inside the conditional caches the created proxy and returns it in one
            // expression. Later calls take the non-null branch.
            return accountApi == null ? (accountApi = BaseHttpUtil.getIntance().createApi(AccountApi.class)) : accountApi;
        }
    }



    private static GoodsApi goodsApi = null;

    public static GoodsApi getGoodsApiSingleton() {
        synchronized (monitor) {
            return goodsApi == null ? (goodsApi = BaseHttpUtil.getIntance().createApi(GoodsApi.class)) : goodsApi;
        }
    }

    private static ShopCartApi shopCartApi = null;

    /**
     * Getter names vary, some with Singleton and some without, but every getter follows the same
     * lazy, locked pattern.
     */
    public static ShopCartApi getShopCartApi() {
        synchronized (monitor) {
            return shopCartApi == null ? (shopCartApi = BaseHttpUtil.getIntance().createApi(ShopCartApi.class)) : shopCartApi;
        }
    }

    private static OrderApi orderApi = null;

    public static OrderApi getOrderApi() {
        synchronized (monitor) {
            return orderApi == null ? (orderApi = BaseHttpUtil.getIntance().createApi(OrderApi.class)) : orderApi;
        }
    }


    private static FindApi findApi = null;

    public static FindApi getFindApi() {
        synchronized (monitor) {
            return findApi == null ? (findApi = BaseHttpUtil.getIntance().createApi(FindApi.class)) : findApi;
        }
    }


    private static HomeApi homeApi = null;

    public static HomeApi getHomeApi() {
        synchronized (monitor) {
            return homeApi == null ? (homeApi = BaseHttpUtil.getIntance().createApi(HomeApi.class)) : homeApi;
        }
    }


    private static CommonApi commonApi = null;

    public static CommonApi getCommonApi() {
        synchronized (monitor) {
            return commonApi == null ? (commonApi = BaseHttpUtil.getIntance().createApi(CommonApi.class)) : commonApi;
        }
    }

    private static UpdateApi updateApi = null;

    public static UpdateApi getUpdateApi() {
        synchronized (monitor) {
            return updateApi == null ? (updateApi = BaseHttpUtil.getIntance().createApi(UpdateApi.class)) : updateApi;
        }
    }

}
