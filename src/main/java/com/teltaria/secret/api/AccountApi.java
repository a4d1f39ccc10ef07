/*
 * Declares the account Retrofit calls: register, login, send code, change password and order list.
 * Each returns an RxJava Observable of the HttpResult wrapper.
 */
package com.teltaria.secret.api;

import com.like.longshaolib.net.model.HttpResult;
import com.teltaria.secret.model.account.UserRegisterResultModel;
import com.teltaria.secret.model.me.OrderResultModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * Every method posts the map's entries as form fields to the same service.php path, so the
     * path alone does not tell the operations apart; the map supplies the request body.
     */
    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<UserRegisterResultModel>> onRegister(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<UserRegisterResultModel>> onLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<Object>> sendCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<Object>> onModifyPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<OrderResultModel>> getOrderList(@FieldMap Map<String, Object> map);
}
