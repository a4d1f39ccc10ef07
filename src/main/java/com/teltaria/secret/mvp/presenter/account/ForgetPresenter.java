/*
 * Runs the two server calls of a password reset: requesting a verification code for a mobile
 * number, then submitting a new password with that code. Each method builds a RequestSubscriber
 * whose callbacks report to the attached IForgetView. It fills a parameter map whose "service" key
 * selects the operation, and subscribes to an accountApi call that runs on the IO scheduler and
 * delivers results on the Android main thread.
 */
package com.teltaria.secret.mvp.presenter.account;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.account.IForgetView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */

public class ForgetPresenter extends APPresenter<IForgetView> {

    /**
     * 获取验证码
     */
    public void toSendCode(String mobile) {
        // Callbacks run on the main thread because of observeOn below, and each first checks
        // isViewAttached so nothing is sent to a view that went away while the request was in
        // flight.
        RequestSubscriber<Object> subscriber = new RequestSubscriber<>(context).bindCallbace(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object data) {
                if (isViewAttached()) {
                    getView().onShowSendCodeResult(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // The error message is matched against "1", "2" and "3" to pick a toast; any
                    // other message shows no toast, but the view still gets false below.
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

        // Starts from getParams() rather than an empty map; type 3 separates this request from the
        // code requests in the register and message-login presenters, which send 1 and 2.
        Map<String, Object> params = getParams();
        params.put("mobile", mobile);
        params.put("service", "send");
        params.put("type", 3);
        accountApi.sendCode(params).map(new HttpResultFunc<>()).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * 修改密码
     */
    public void onModifyPassword(String mobile, String code, String password) {
        RequestSubscriber<Object> subscriber = new RequestSubscriber<>(context).bindCallbace(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object data) {
                if (isViewAttached()) {
                    ((BaseFragment) getView()).showToast("修改成功");
                    getView().onModityPasswordResult(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    ((BaseFragment) getView()).showToast("修改失败");
                    getView().onModityPasswordResult(false);
                }
            }
        });

        // Built from a new HashMap rather than getParams(), so only these four keys are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("service", "update_pwd");
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        accountApi.onModifyPassword(map).map(new HttpResultFunc<>()).subscribeOn(Schedulers.io()).

                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
