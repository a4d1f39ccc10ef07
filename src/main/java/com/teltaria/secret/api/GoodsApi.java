/*
 * Declares the goods Retrofit calls: listing, detail, bundle detail, hot search terms, comments,
 * adding to the cart and reading the cart count. Each posts its map as form fields to service.php
 * and emits an RxJava Observable of HttpResult.
 */
package com.teltaria.secret.api;

import com.like.longshaolib.net.model.HttpResult;
import com.teltaria.secret.model.goods.ClassifyListModel;
import com.teltaria.secret.model.goods.GoodSuitModel;
import com.teltaria.secret.model.goods.GoodsCommentModel;
import com.teltaria.secret.model.goods.GoodsDetailModel;
import com.teltaria.secret.model.goods.GoodsShopCartNumberModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls typed with Object, such as adding to the cart, leave the payload untyped. The hot-search
 * call is the only one whose payload is a plain list of strings.
 */
public interface GoodsApi {

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<ClassifyListModel>> onGetGoodsList(@FieldMap Map<String, Object> map);

    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<Object>> onAddShopCart(@FieldMap Map<String, Object> map);

    /**
     * 获取购物车商品数量
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<GoodsShopCartNumberModel>> onGetShopCartNumber(@FieldMap Map<String, Object> map);


    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<GoodsDetailModel>> onGetGoodsDetail(@FieldMap Map<String, Object> map);

    /**
     * 获取组合套餐详情
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<GoodSuitModel>> onGetGoodsZuHeDetail(@FieldMap Map<String, Object> map);

    /**
     * 热门搜索
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<List<String>>> onGetGoodsHotSearchList(@FieldMap Map<String, Object> map);

    /**
     * 商品评论
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<GoodsCommentModel>> onGetGoodsComments(@FieldMap Map<String, Object> map);

}
