/*
 * Handles login by SMS: sending a code to a mobile number, then logging in with that number and
 * code. Both calls share one pattern: a RequestSubscriber bound to callbacks that check
 * isViewAttached before touching the IMessageLoginView, a parameter map started from getParams(),
 * and an accountApi request subscribed on the IO scheduler with results observed on the Android
 * main thread. The two calls are independent; onLogin does not check that onSendCode ran first.
 */
package com.teltaria.secret.mvp.presenter.account;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.teltaria.secret.model.account.UserRegisterResultModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.account.IMessageLoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 短信登录
 */

public class MessageLoginPresenter extends APPresenter<IMessageLoginView> {


    /**
     * 登录
     */
    public void onLogin(String code, String mobile) {
        // The arguments arrive code first, then mobile. On success the parsed
        // UserRegisterResultModel goes straight to onLoginResult.
        RequestSubscriber<UserRegisterResultModel> subscriber = new RequestSubscriber<>(context)
                .bindCallbace(new SubscriberOnNextListener<UserRegisterResultModel>() {
                    @Override
                    public void onNext(UserRegisterResultModel registerResultModel) {
                        if (isViewAttached()) {
                            getView().onLoginResult(registerResultModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw exception message becomes the toast, and onLoginResult is not
                        // called, so the view learns of a failure only through that toast. The
                        // cast assumes the attached view is a BaseFragment; any other
                        // IMessageLoginView would throw ClassCastException here.
                        if (isViewAttached()) {
                            ((BaseFragment) getView()).showToast(e.getMessage());
                        }
                    }
                });

        Map<String, Object> params = getParams();
        params.put("mobile", mobile);
        params.put("service", "login");
        params.put("code", code);

        accountApi.onLogin(params).map(new HttpResultFunc<UserRegisterResultModel>()).
                subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 发送验证码
     */
    public void onSendCode(String mobile) {
        RequestSubscriber<Object> subscriber = new RequestSubscriber<>(context).bindCallbace(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object object) {
                if (isViewAttached()) {
                    getView().onShowSendCodeResult(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // Only "1", "2" and "3" produce a toast; every error, matched or not, ends
                    // with onShowSendCodeResult(false).
                    if ("1".equals(e.getMessage())) {
                        ((BaseFragment) getView()).showToast("发送超出频率请稍后再试");

                    } else if ("2".equals(e.getMessage())) {
                        ((BaseFragment) getView()).showToast("该手机号已经注册");
                    } else if ("3".equals(e.getMessage())) {
                        ((BaseFragment) getView()).showToast("该手机号未注册");
                    }
                    getView().onShowSendCodeResult(false);
                }
            }
        });

        Map<String, Object> params = getParams();
        params.put("mobile", mobile);
        params.put("service", "send");
        // Same request shape as the code requests in the other presenters, differing only in type,
        // which is 2 here.
        params.put("type", 2);

        accountApi.sendCode(params).map(new HttpResultFunc<Object>()).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
