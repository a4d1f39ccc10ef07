/*
 * Pages through the browsing history. getHistoryList either resets to page one or advances one
 * page, requests that page for this device id, and hands the rows to IHistoryView together with
 * the refresh flag. The page counter persists between calls, and the view is told to stop its
 * refresh or load-more state on both success and failure.
 */
package com.teltaria.secret.mvp.presenter.me;

import com.like.longshaolib.base.inter.IRequestListener;
import com.teltaria.secret.model.me.HistoryGoodsResultModel;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.mvp.view.me.IHistoryView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HistoryGoodsPresenter extends APPresenter<IHistoryView> {

    /**
     * Last page requested; onCreateObservable reads it when the request is built, so it is changed
     * before onRequestData is called.
     */
    private int pageIndex = 1;

    /**
     * 获取商品历史记录
     *
     * @param isResh  是否是刷新
     */
    public void getHistoryList(final boolean isResh) {
        if (isResh) {
            pageIndex = 1;//刷新
        } else {
            pageIndex++;//加载更多
        }
        onRequestData(false, new IRequestListener<HistoryGoodsResultModel>() {
            @Override
            public Observable onCreateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("service", "history");
                params.put("device_id", getIMMI());
                params.put("page_index", pageIndex);
                return commonApi.onGetHistoryList(params);
            }

            @Override
            public void onFail(String msg) {
                // Stepping back on a failed load-more keeps the counter in step with what is
                // loaded. For example, the counter goes from 2 to 3, the load fails and it returns
                // to 2, so the next load-more asks for page 3 again.
                if (!isResh) pageIndex--;//加载失败，下次还取这一页
                getView().onStopRefreshOrLoadmore();
            }

            @Override
            public void onSuccess(HistoryGoodsResultModel historyGoodsResultModel) {
                getView().onStopRefreshOrLoadmore();
                getView().onGetHistroyList(historyGoodsResultModel.getData(), isResh);
            }


        });
    }
}
