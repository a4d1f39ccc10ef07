/*
 * Declares the cart Retrofit calls: the cart list, suggested goods, a cart update and settlement
 * info. Each posts its map as form fields to service.php and emits HttpResult inside an RxJava
 * Observable.
 */
package com.teltaria.secret.api;

import com.like.longshaolib.net.model.HttpResult;
import com.teltaria.secret.model.shopcar.SettleAccountsInfoModel;
import com.teltaria.secret.model.shopcar.ShopCarGuessLikeModel;
import com.teltaria.secret.model.shopcar.ShopModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopCartApi {


    /**
     * getGuessLike emits a bare list of models, unlike onGetCartList, which emits the ShopModel
     * wrapper.
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<ShopModel>> onGetCartList(@FieldMap Map<String, Object> map);

    /**
     * 可能喜欢
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<List<ShopCarGuessLikeModel>>> getGuessLike(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<Object>> updataCart(@FieldMap Map<String, Object> map);


    /**
     * 结算信息
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<SettleAccountsInfoModel>> onGetPayInfo(@FieldMap Map<String, Object> map);

}
