/*
 * History pages arrive with an isRefresh flag, and another call stops refresh or load-more.
 */
package com.teltaria.secret.mvp.view.me;

import com.teltaria.secret.model.me.HistoryGoodsModel;

import java.util.List;

public interface IHistoryView {

    void onStopRefreshOrLoadmore();
    void onGetHistroyList(List<HistoryGoodsModel> list, boolean isRefresh);
}
