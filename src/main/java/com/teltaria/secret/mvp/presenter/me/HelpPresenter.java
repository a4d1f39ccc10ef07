/*
 * Loads the help center content. onGetHelpList sends a help request through the one-argument
 * onRequestData overload, via commonApi, and passes the help entries to IHelpView. There is no
 * connectivity check, and failures are left unhandled here.
 */
package com.teltaria.secret.mvp.presenter.me;

import com.like.longshaolib.base.inter.IRequestListener;
import com.teltaria.secret.model.me.HelpResulModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.me.IHelpView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HelpPresenter extends APPresenter<IHelpView> {

    /**
     * 获取帮助中心
     */
    public void onGetHelpList() {
        onRequestData(new IRequestListener<HelpResulModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "help");
                return commonApi.onGetHelpList(params);
            }

            @Override
            public void onSuccess(HelpResulModel response) {
                // Only the getHelp() part of HelpResulModel reaches the view.
                getView().onGetContentListResult(response.getHelp());
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
