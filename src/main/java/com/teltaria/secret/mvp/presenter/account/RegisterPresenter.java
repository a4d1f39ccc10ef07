/*
 * Drives registration: requesting a verification code, then registering the mobile number with
 * that code and a password. toSendCode follows the same pattern as the other account presenters,
 * using type 1. onRegister differs: it skips the HttpResultFunc mapping, so its callback receives
 * the whole HttpResult, branches on the status itself and reports the outcome to IRegisterView
 * through onRegisterResult.
 */
package com.teltaria.secret.mvp.presenter.account;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.like.longshaolib.net.model.HttpResult;
import com.teltaria.secret.model.account.UserRegisterResultModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.account.IRegisterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 注册
 */

public class RegisterPresenter extends APPresenter<IRegisterView> {

    /**
     * 获取验证码
     */
    public void toSendCode(String mobile) {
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
        // type 1 here, against 2 for the message-login code and 3 for the password-reset code.
        params.put("type", 1);
        accountApi.sendCode(params).map(new HttpResultFunc<>()).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    public void onRegister(String mobile, String code, String password) {

        // the raw HttpResult is passed through so the status code can be inspected
        RequestSubscriber<HttpResult<UserRegisterResultModel>> subscriber = new RequestSubscriber<>(context);
        // bindCallbace is called for its effect on subscriber; its return value is dropped, unlike
        // the chained calls in the other methods.
        subscriber.bindCallbace(new SubscriberOnNextListener<HttpResult<UserRegisterResultModel>>() {
            @Override
            public void onNext(HttpResult<UserRegisterResultModel> httpResult) {
                if (isViewAttached()) {
                    // A null result falls through without calling the view at all, so the view
                    // gets no callback in that case.
                    if (httpResult != null) {
                        // Status 0 passes the data on; status 1 only shows a toast and does not
                        // call onRegisterResult; any other status, say 2, reports null as an error
                        // does.
                        switch (httpResult.getStatus()) {
                            case 0:
                                getView().onRegisterResult(httpResult.getData());
                                break;
                            case 1:
                                ((BaseFragment) getView()).showToast("该手机号已注册");
                                break;
                            default:
                                getView().onRegisterResult(null);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // Errors, like unknown statuses, reach the view as a null result, so
                    // onRegisterResult has to accept null.
                    getView().onRegisterResult(null);
                }
            }
        });

        Map<String, Object> params = getParams();
        params.put("service", "register");
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", code);
        // There is no map(new HttpResultFunc<>()) step, so the HttpResult reaches onNext unchanged
        // and its status can be read there.
        accountApi.onRegister(params).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(AndroidSchedulers.mainThread()).
                subscribe(subscriber);
    }

}
