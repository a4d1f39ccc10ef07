/*
 * Logs in with a mobile number and password by sending a "login" request through accountApi on the
 * IO scheduler, and hands the parsed UserRegisterResultModel to the attached IPasswordLoginView on
 * the Android main thread.
 */
package com.teltaria.secret.mvp.presenter.account;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.teltaria.secret.model.account.UserRegisterResultModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.account.IPasswordLoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 密码登录
 */

public class PasswordLoginPresenter extends APPresenter<IPasswordLoginView> {

    /**
     * 登录
     */
    public void onLogin(String password, String mobile) {
        // onNext passes the result on unchanged once the view is attached; onLoginResult is called
        // only on success.
        RequestSubscriber<UserRegisterResultModel> subscriber = new RequestSubscriber<>(context).
                bindCallbace(new SubscriberOnNextListener<UserRegisterResultModel>() {
                    @Override
                    public void onNext(UserRegisterResultModel userRegisterResultModel) {
                        if(isViewAttached()) {
                            getView().onLoginResult(userRegisterResultModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whatever its cause, shows the same fixed message, and the
                        // cast assumes the view is a BaseFragment.
                        if(isViewAttached()) {
                            ((BaseFragment) getView()).showToast("用户名不存在或者密码错误");
                        }
                    }
                });
        // Same "login" service as MessageLoginPresenter, but with a password key instead of code;
        // the arguments arrive password first, then mobile.
        Map<String, Object> params = getParams();
        params.put("mobile", mobile);
        params.put("service", "login");
        params.put("password", password);

        accountApi.onLogin(params).map(new HttpResultFunc<UserRegisterResultModel>()).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }
}
