/*
 * Base adapter for ListView and GridView that keeps a list reference and answers count, item and
 * id from it; subclasses supply getView and can inflate rows with initConvertView.
 */
package com.like.longshaolib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView通用适配器，子类只实现getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    protected View initConvertView(int layout) {
        // Inflates with a null parent, so the layout params on the XML root are dropped.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * 替换数据并刷新
     */
    public void updateListView(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }
}
