/*
 * Drives the home screen's network calls: home page data, the app update check, the cart item
 * count and hot search keywords. Three of them go through the inherited onRequestData helper,
 * whose listener builds the parameter map and forwards the parsed model to IHomeView. The update
 * check instead subscribes a RequestSubscriber to updateApi directly. The failure callbacks of the
 * onRequestData calls are left empty.
 */
package com.teltaria.secret.mvp.presenter.home;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.base.inter.IRequestListener;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.like.longshaolib.util.NetUtil;
import com.teltaria.secret.model.goods.GoodsShopCartNumberModel;
import com.teltaria.secret.model.home.HomeModel;
import com.teltaria.secret.model.updade.UpdateModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.home.IHomeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends APPresenter<IHomeView> {

    /**
     * Unlike the other requests here, this one starts from getParams() rather than a fresh map,
     * and it does not check connectivity first.
     */
    public void getHomeData() {
        onRequestData(new IRequestListener<HomeModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = getParams();
                params.put("service", "index");
                params.put("app", "secret");
                return homeApi.getHomeData(params);
            }

            @Override
            public void onSuccess(HomeModel homeModel) {
                getView().getHomeDataSuccess(homeModel);
            }

            @Override
            public void onFail(String msg) {

            }
        });


    }


    /**
     * app更新
     */
    public void getUpdateInfo(){
        if (!NetUtil.isConnected(context)) {
            return;
        }
        // The subscriber is configured with no dialog and its callback before the subscribe call
        // at the end, so the callback is in place when a result arrives.
        RequestSubscriber<UpdateModel> subscriber = new RequestSubscriber<UpdateModel>(context);
        subscriber.isShowDilog(false);
        subscriber.bindCallbace(new SubscriberOnNextListener<UpdateModel>() {
            @Override
            public void onNext(UpdateModel o) {
                // The response can arrive after the view has been detached, so the view is touched
                // only while attached; the cast assumes the attached view is a BaseFragment.
                if (isViewAttached()) {
                    ((BaseFragment) getView()).showView(292);
                    getView().getUpdateSuccess(o.getAndroid());
                }
            }
            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    ((BaseFragment) getView()).showView(294);
                }
            }
        });
        // The request runs on the io scheduler, and onNext or onError are delivered on the Android
        // main thread, where the view may be updated.
        updateApi.getUpdateInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);



    }


    public void onGetShopNumber() {
        // Offline, the method returns early, so onGetShopCartNumber is not called and the view
        // keeps its current value.
        if (!NetUtil.isConnected(context)) {
            return;
        }
        onRequestData(false, new IRequestListener<GoodsShopCartNumberModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "cart_number");
                return goodsApi.onGetShopCartNumber(params);
            }

            @Override
            public void onSuccess(GoodsShopCartNumberModel goodsShopCartNumberModel) {
                getView().onGetShopCartNumber(goodsShopCartNumberModel.getNumber());
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    public void getHotSearchList(){
        // The keyword list comes back as plain strings and is passed to the view unchanged.
        onRequestData(new IRequestListener<List<String>>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "hot_kewords");
                return goodsApi.onGetGoodsHotSearchList(params);
            }

            @Override
            public void onSuccess(List<String> strings) {
                getView().getHotSearchListSuccess(strings);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
