/*
 * Pages through the goods list filtered by keywords, sort, type and order. Each call either
 * restarts at page 1 or advances one page, and the results reach IGoodsFristClassifyView together
 * with the refresh flag. The four-argument overload delegates with order fixed to desc.
 */
package com.teltaria.secret.mvp.presenter.goods;

import com.like.longshaolib.base.inter.IRequestListener;
import com.teltaria.secret.model.goods.ClassifyListModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.goods.IGoodsFristClassifyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品一级分类列表请求任务执行者
 */

public class GoodsFristClassifyPresenter extends APPresenter<IGoodsFristClassifyView> {
    /**
     * This page counter is shared across calls. The listener reads it in onCreateObservable, after
     * it has already been updated for the current call.
     */
    private int pageIndex = 1;

    /**
     * 获取商品列表
     */
    public void onGetGoodsList(final boolean isrefresh, final String keywords, final String sort, final String type) {
        onGetGoodsList(isrefresh, keywords, sort, type, "desc");
    }

    /**
     * 获取商品列表
     */
    public void onGetGoodsList(final boolean isrefresh, final String keywords, final String sort, final String type, final String order) {
        // showDilog is true only for a refresh and is handed to onRequestData, so load-more calls
        // pass false.
        boolean showDilog;
        if(isrefresh){
            showDilog = true;
            pageIndex = 1;
        }else {
            showDilog = false;
            pageIndex++;
        }
        onRequestData(showDilog, new IRequestListener<ClassifyListModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> map = new HashMap<>();
                map.put("service", "goods_list2");
                // For example, a refresh sends 1 and two load-mores send 2 and 3. If page 3 fails,
                // the counter drops back to 2, and the next load-more sends 3 again.
                map.put("page_index", pageIndex);
                map.put("keywords", keywords);
                map.put("sort", sort);
                map.put("type", type);
                map.put("order", order);
                return goodsApi.onGetGoodsList(map);
            }

            @Override
            public void onFail(String message){
                if (!isrefresh) pageIndex--;//加载失败，下次还取这一页
                // The view's loading indicator is stopped on both failure and success.
                getView().onStopRefreshOrLoadmore();
            }

            @Override
            public void onSuccess(ClassifyListModel model) {

                getView().onStopRefreshOrLoadmore();
                // The model is forwarded whole, together with isrefresh.
                getView().onGetClassifyListResult(isrefresh, model);
            }
        });
    }
}
