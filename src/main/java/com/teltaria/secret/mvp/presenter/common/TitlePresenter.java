/*
 * Fetches title content for an id and hands it to the attached view. getGoodsTitleContent gives
 * onRequestData a listener with three callbacks. onCreateObservable builds the request parameters
 * and returns commonApi's observable. onSuccess forwards the TitleModel to getView(), and onFail
 * has an empty body, so the view is told only of successes.
 */
package com.teltaria.secret.mvp.presenter.common;

import com.like.longshaolib.base.inter.IRequestListener;
import com.teltaria.secret.model.common.TitleModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.common.ITitleView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取标题内容
 */
public class TitlePresenter extends APPresenter<ITitleView> {

    public void getGoodsTitleContent(final String id) {
        onRequestData(new IRequestListener<TitleModel>() {
            @Override
            public Observable onCreateObservable() {
                // The map is built inside onCreateObservable, so every call gets a fresh map
                // holding service "title" and the captured id.
                Map<String, Object> params = new HashMap<>();
                params.put("service", "title");
                // id is passed as given; a null id goes into the map as a null value.
                params.put("id", id);
                return commonApi.onGetTitleContent(params);
            }

            @Override
            public void onSuccess(TitleModel model) {
                // Runs only on success; the view method receives the model unchanged.
                getView().onGetTilteCommonResult(model);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
