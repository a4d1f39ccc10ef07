/*
 * Declares a single Retrofit call that posts the map as form fields to service.php and emits a
 * TopicModel inside HttpResult.
 */
package com.teltaria.secret.api;

import com.like.longshaolib.net.model.HttpResult;
import com.teltaria.secret.model.find.TopicModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FindApi {

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<TopicModel>> getTopic(@FieldMap Map<String, Object> map);
}
