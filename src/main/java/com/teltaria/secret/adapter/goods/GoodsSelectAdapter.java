/*
 * List adapter for quick-filter keywords. The keyword equal to the current selection is drawn in a
 * highlight colour and the rest in grey.
 */
package com.teltaria.secret.adapter.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseListAdapter;
import com.teltaria.secret.R;

import java.util.List;

/**
 * 商品列表顶部快速筛选关键字
 */
public class GoodsSelectAdapter extends BaseListAdapter<String> {
    /**
     * Starts empty, so no keyword is highlighted until one is selected.
     */
    private String mSelectContent = "";

    public GoodsSelectAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public void setSelectContent(String selectContent) {
        mSelectContent = selectContent;
        // Redraws all rows, so the old highlight goes away and the new one appears.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Reuses convertView when one is given; this cast needs the item layout's root to be a
        // TextView.
        TextView select_tv = (TextView) (convertView == null ? initConvertView(R.layout.recycle_goods_select_item) : convertView);
        String content = list.get(i);
        select_tv.setText(content);
        // Passing null to setSelectContent clears the highlight, because equals(null) is false.
        select_tv.setTextColor(content.equals(mSelectContent) ? 0xffd82626 : 0xff666666);
        return select_tv;
    }
}
