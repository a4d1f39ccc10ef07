/*
 * Sends one hard-coded login request through the account API using the base onRequestData flow,
 * then reports the outcome in a fragment toast.
 */
package com.teltaria.secret.mvp.presenter;

import com.like.longshaolib.base.inter.IRequestListener;
import com.like.longshaolib.base.presenter.BaseStatusPresenter;
import com.teltaria.secret.api.ApiFactory;
import com.teltaria.secret.model.account.UserRegisterResultModel;
import com.teltaria.secret.mvp.view.ITestView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TestPresenter extends BaseStatusPresenter<ITestView> {

    public void toSende() {
        onRequestData(new IRequestListener<UserRegisterResultModel>() {
            @Override
            public Observable onCreateObservable() {
                // Uses a plain HashMap rather than APPresenter.getParams, because this class
                // extends BaseStatusPresenter directly, so the keys are unordered.
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", "13900000000");
                params.put("service", "login");
                params.put("password", "PASSWORD_PLACEHOLDER");
                return ApiFactory.getAccountApiSingleton().onLogin(params);
            }

            @Override
            public void onFail(String errorMessage) {
                showFragmentToast("失败了");
            }

            @Override
            public void onSuccess(UserRegisterResultModel model) {
                // Assumes the response includes a user; if getUser() returns null, this line
                // throws NullPointerException.
                showFragmentToast("成功了" + model.getUser().getName());

            }
        });
    }
}
