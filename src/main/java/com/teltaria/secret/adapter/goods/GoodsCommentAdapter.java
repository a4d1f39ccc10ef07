/*
 * Shows product reviews, one row each with the reviewer name, time and content text.
 */
package com.teltaria.secret.adapter.goods;

import android.content.Context;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.teltaria.secret.R;
import com.teltaria.secret.model.goods.GoodsDetailCommentModel;

import java.util.List;

/**
 * 商品评价
 */
public class GoodsCommentAdapter extends BaseRecyleAdapter<GoodsDetailCommentModel> {

    public GoodsCommentAdapter(Context context, List<GoodsDetailCommentModel> list) {
        super(context, R.layout.recycle_goods_comment_item, list);
    }

    public void updataList(List<GoodsDetailCommentModel> list) {
        // Clearing first means old reviews are not kept alongside the new ones.
        _list.clear();
        addAll(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailCommentModel item) {
        holder.setText(R.id.name_tv, item.getUser_name());
        // The time is shown exactly as received, with no date formatting here.
        holder.setText(R.id.time_tv, item.getAdd_time());
        holder.setText(R.id.content_tv, item.getContent());
    }
}
