/*
 * Declares the order Retrofit calls: submit, resubmit and detail. Submit and resubmit both return
 * SubmitOrderPayModel, so callers can handle either result the same way. Each call posts form
 * fields to service.php.
 */
package com.teltaria.secret.api;

import com.like.longshaolib.net.model.HttpResult;
import com.teltaria.secret.model.order.OrderDetailResultModel;
import com.teltaria.secret.model.order.SubmitOrderPayModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<SubmitOrderPayModel>> onSubmitOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<OrderDetailResultModel>> onGetOrderDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<SubmitOrderPayModel>> onAgainSubmitOrder(@FieldMap Map<String, Object> map);
}
