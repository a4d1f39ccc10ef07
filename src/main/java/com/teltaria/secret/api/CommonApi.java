/*
 * Declares Retrofit calls for title content, the help list and the history goods list. Each posts
 * its map as form fields to service.php and returns an RxJava Observable of HttpResult.
 */
package com.teltaria.secret.api;

import com.like.longshaolib.net.model.HttpResult;
import com.teltaria.secret.model.common.TitleModel;
import com.teltaria.secret.model.me.HelpResulModel;
import com.teltaria.secret.model.me.HistoryGoodsResultModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<TitleModel>>  onGetTitleContent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<HelpResulModel>> onGetHelpList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("service.php")
    Observable<HttpResult<HistoryGoodsResultModel>> onGetHistoryList(@FieldMap Map<String, Object> map);

}
