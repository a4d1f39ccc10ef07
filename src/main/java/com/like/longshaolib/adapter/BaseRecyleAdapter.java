/*
 * Generic RecyclerView adapter over one item layout: onCreateViewHolder inflates layoutResId into
 * a BaseViewHolder, onBindViewHolder passes that holder and the item at the position to the
 * subclass's convert, and the list edit methods change _list and then notify the RecyclerView.
 * Subclasses can override onChildCreateViewHolder and getChildItemViewType for other holders or
 * view types.
 */
package com.like.longshaolib.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用适配器，子类实现convert即可
 */
public abstract class BaseRecyleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context _context;

    protected List<T> _list;

    private int layoutResId;

    /**
     * @param list 直接持有这个list，为null时新建
     */
    public BaseRecyleAdapter(Context context, int layoutResId, List<T> list) {
        this._context = context;
        this.layoutResId = layoutResId;
        // The caller's list is kept by reference, so addAll, remove and change also edit it; null
        // becomes a fresh empty list, so _list is never null after construction.
        this._list = list == null ? new ArrayList<T>() : list;
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onChildCreateViewHolder(parent, viewType);
    }

    protected BaseViewHolder onChildCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(_context, getItemView(layoutResId, parent));
    }

    protected View getItemView(int layout, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed only so the root's layout params are applied.
        return LayoutInflater.from(_context).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onChildCreateViewHolder, which returns a
        // BaseViewHolder.
        convert((BaseViewHolder) holder, _list.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getChildItemViewType(position);
    }

    protected int getChildItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return _list.size();
    }

    /**
     * 追加数据
     */
    public void addAll(List<T> list) {
        _list.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        _list.remove(position);
        notifyDataSetChanged();
    }

    public void change(int position, T item) {
        _list.set(position, item);
        notifyItemChanged(position);
    }

    public List<T> get_list() {
        return _list;
    }

    /**
     * 设置线性布局 0:横向 1:纵向
     */
    public void setLayoutManager(RecyclerView recyclerView, int orientation) {
        // Only configures the given RecyclerView; orientation 0 and 1 are
        // LinearLayoutManager.HORIZONTAL and VERTICAL, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /**
     * 设置网格布局
     */
    public void setGridLayoutManager(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }
}
