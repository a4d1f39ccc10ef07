/*
 * Declares one Retrofit call that posts the map as form fields to service.php and emits a
 * HomeModel wrapped in HttpResult.
 */
package com.teltaria.secret.api;

import com.like.longshaolib.net.model.HttpResult;
import com.teltaria.secret.model.home.HomeModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<HomeModel>> getHomeData(@FieldMap Map<String, Object> map);

}
