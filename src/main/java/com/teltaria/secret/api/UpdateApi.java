/*
 * Fetches version.json with a GET and maps it straight to UpdateModel, without the HttpResult
 * wrapper.
 */
package com.teltaria.secret.api;

import com.teltaria.secret.model.updade.UpdateModel;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface UpdateApi {

    @GET("update/com.teltaria.secret/version.json")
    Observable<UpdateModel> getUpdateInfo();

}
