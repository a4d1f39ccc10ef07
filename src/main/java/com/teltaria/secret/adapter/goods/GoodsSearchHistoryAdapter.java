/*
 * Shows locally stored search history, one row per saved query with a delete icon.
 */
package com.teltaria.secret.adapter.goods;

import android.content.Context;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.teltaria.secret.R;
import com.teltaria.secret.model.db.SearchHistoryModel;

import java.util.List;

/**
 * 本地搜索历史
 */
public class GoodsSearchHistoryAdapter extends BaseRecyleAdapter<SearchHistoryModel> {

    public GoodsSearchHistoryAdapter(Context context, List<SearchHistoryModel> list) {
        super(context, R.layout.recycle_search_history_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchHistoryModel item) {
        holder.setText(R.id.content_tv, item.getContent());
        // The delete icon is registered for click handling on every bind, so recycled rows keep it
        // clickable.
        holder.addItemClickListener(R.id.delete_img);
    }
}
