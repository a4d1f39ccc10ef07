/*
 * Binds topic items, a title and an image each, into horizontal list rows; setData replaces the
 * whole list.
 */
package com.teltaria.secret.adapter.find;

import android.content.Context;
import android.widget.ImageView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.LoadImageUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.find.TopicModel;

import java.util.List;

/**
 * 发现页专题（横向）
 */
public class FindTopicAdapter extends BaseRecyleAdapter<TopicModel.TopicBean> {

    public FindTopicAdapter(Context context, List<TopicModel.TopicBean> list) {
        super(context, R.layout.recycle_find_topic_item, list);
    }

    public void setData(List<TopicModel.TopicBean> list) {
        // A null list leaves the current items untouched. Otherwise the old items are cleared
        // before the new ones are added, so repeated calls do not pile up duplicates.
        if (list != null) {
            this._list.clear();
            addAll(list);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, TopicModel.TopicBean item) {
        holder.setText(R.id.title_tv, item.getTitle());
        // The topic image is loaded into the row's image view through LoadImageUtil.
        LoadImageUtil.loadImage(_context, (ImageView) holder.cdFindViewById(R.id.topic_img), item.getImage());
    }
}
