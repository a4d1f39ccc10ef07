/*
 * Loads a goods item's comments page by page. onGetList either resets or advances pageIndex,
 * requests that page, and passes the list to ICommentView together with the refresh flag. The page
 * counter lives in the presenter and persists between calls. A failed load-more steps the counter
 * back, so the counter never moves past a page that failed to load.
 */
package com.teltaria.secret.mvp.presenter.goods;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.helper.RequestSubscriber;
import com.like.longshaolib.net.inter.SubscriberOnNextListener;
import com.teltaria.secret.model.goods.GoodsCommentModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.goods.ICommentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品评论界面
 */

public class GoodsCommentPresenter extends APPresenter<ICommentView> {

    /**
     * This holds the page most recently requested. It starts at 1 and every refresh resets it to
     * 1.
     */
    private int pageIndex = 1;

    /**
     * 获取评论
     */
    public void onGetList(String goodsId, final boolean isRefesh) {

        // For example, a refresh asks for page 1, two load-mores then ask for pages 2 and 3, and a
        // later refresh asks for page 1 again.
        if (isRefesh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        RequestSubscriber<GoodsCommentModel> subscriber = new RequestSubscriber<>(context);
        // No progress dialog is shown. Instead, both callbacks stop the view's refresh or
        // load-more indicator.
        subscriber.isShowDilog(false);
        subscriber.bindCallbace(new SubscriberOnNextListener<GoodsCommentModel>() {
            @Override
            public void onNext(GoodsCommentModel model) {
                if (isViewAttached()) {
                    getView().onStopRefreshOrLoadmore();
                    // isRefesh is passed through unchanged with the list.
                    getView().onGetResultList(model.getList(),isRefesh);
                }
            }
            @Override
            public void onError(Throwable e) {
                // A refresh needs no rollback because it always sends page 1.
                if (!isRefesh) pageIndex--;//加载失败，下次还取这一页
                if (isViewAttached()) {
                    getView().onStopRefreshOrLoadmore();
                    ((BaseFragment) getView()).showToast(e.getMessage());
                }
            }
        });
        Map<String,Object> map = new HashMap<>();
        map.put("service","comments");
        map.put("goods_id",goodsId);
        map.put("page_index",pageIndex);
        goodsApi.onGetGoodsComments(map).map(new HttpResultFunc<GoodsCommentModel>()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



}
