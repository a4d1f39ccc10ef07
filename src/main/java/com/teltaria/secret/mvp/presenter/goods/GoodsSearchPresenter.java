/*
 * Serves the search screen with two requests: a keyword search through the goods_list2 service and
 * a fetch of the hot keyword list. Each builds its own RequestSubscriber and sends its map on an
 * io thread. The result is delivered on the main thread to IGoodsSearchView while it is attached,
 * and error messages are shown as toasts.
 */
package com.teltaria.secret.mvp.presenter.goods;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.teltaria.secret.model.goods.ClassifyListModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.goods.IGoodsSearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索请求
 */

public class GoodsSearchPresenter extends APPresenter<IGoodsSearchView> {
    /**
     * This value is sent as page_index by onGetGoodsList and starts at 1.
     */
    private int pageIndex = 1;

    /**
     * 获取商品列表
     */
    public void onGetGoodsList(final String keywords){

        // Unlike the comment list presenter, this subscriber does not call isShowDilog, so it
        // keeps the subscriber's default dialog behaviour.
        RequestSubscriber<ClassifyListModel> subscriber = new RequestSubscriber<>(context);
        subscriber.bindCallbace(new SubscriberOnNextListener<ClassifyListModel>() {
            @Override
            public void onNext(ClassifyListModel model) {
                if(isViewAttached()){
                    // The keywords of this call are passed back alongside the model.
                    getView().onSearchResult(keywords,model);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    ((BaseFragment) getView()).showToast(e.getMessage());
                }
            }
        });

        Map<String, Object> map = new HashMap<>();
        // This is the same service that the classify list uses, with sort, type and order fixed to
        // sort_order, search and desc.
        map.put("service", "goods_list2");
        map.put("page_index",pageIndex);
        map.put("keywords", keywords);
        map.put("sort", "sort_order");
        map.put("type","search");
        map.put("order","desc");

        goodsApi.onGetGoodsList(map).map(new HttpResultFunc<ClassifyListModel>()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取热门搜索关键词
     */
    public void onGetChangList(){
        // The response is a plain list of strings, mapped through HttpResultFunc like the other
        // responses.
        RequestSubscriber<List<String>> subscriber = new RequestSubscriber<>(context);
        subscriber.bindCallbace(new SubscriberOnNextListener<List<String>>() {
            @Override
            public void onNext(List<String> list) {
                if(isViewAttached()){
                    getView().onChangeResult(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    ((BaseFragment) getView()).showToast(e.getMessage());
                }
            }
        });

        Map<String, Object> map = new HashMap<>();
        // Only the service key is sent, spelled hot_kewords exactly as written here.
        map.put("service", "hot_kewords");

        // This uses onGetGoodsHotSearchList with the same thread scheduling as the search request
        // above.
        goodsApi.onGetGoodsHotSearchList(map).map(new HttpResultFunc<List<String>>()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
