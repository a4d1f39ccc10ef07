/*
 * Comment pages arrive with an isRefresh flag, and a second call stops the refresh or load-more
 * indicator.
 */
package com.teltaria.secret.mvp.view.goods;

import com.teltaria.secret.model.goods.GoodsDetailCommentModel;

import java.util.List;

/**
 * 商品评价
 */

public interface ICommentView {
    void onGetResultList(List<GoodsDetailCommentModel> list, boolean isRefresh);
    
    void onStopRefreshOrLoadmore();
}
