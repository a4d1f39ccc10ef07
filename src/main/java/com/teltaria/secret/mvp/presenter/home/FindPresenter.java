/*
 * Loads the discover topics for the find screen. When the device is online, getTopic builds a
 * request map with the service and app keys, hands it to the inherited onRequestData helper, and
 * passes the resulting TopicModel to the attached IFindView.
 */
package com.teltaria.secret.mvp.presenter.home;

import com.like.longshaolib.base.inter.IRequestListener;
import com.like.longshaolib.util.NetUtil;
import com.teltaria.secret.model.find.TopicModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.home.IFindView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FindPresenter extends APPresenter<IFindView> {

    public void getTopic() {
        // Offline, the method returns before any request is built, so the view gets no callback at
        // all; onFail below is also empty.
        if (!NetUtil.isConnected(context)) {
            return;
        }
        onRequestData(false, new IRequestListener<TopicModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "discover");
                params.put("app", "secret");
                return findApi.getTopic(params);
            }

            @Override
            public void onSuccess(TopicModel topicModel) {
                getView().getTopicSuccess(topicModel);
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }


}
