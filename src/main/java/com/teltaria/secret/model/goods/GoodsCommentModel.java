/*
 * Wraps a read-only list of goods comments; getList returns null if the list was never filled.
 */
package com.teltaria.secret.model.goods;

import java.util.List;

/**
 * 商品评论列表
 */
public class GoodsCommentModel {
    private List<GoodsDetailCommentModel> list;

    public List<GoodsDetailCommentModel> getList() {
        return list;
    }
}
