/*
 * ViewHolder with chainable setters that look up child views by id through a per-holder cache,
 * load images through LoadImageUtil with the given context, and record child ids whose taps
 * OnRecycleItemClickListener reports as child clicks.
 */
package com.like.longshaolib.adapter.rvhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.like.longshaolib.util.LoadImageUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 通用ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    /**
     * Caches found views by id so repeated binds skip findViewById; an id that is not found is
     * stored as null and searched again next time.
     */
    private SparseArray<View> views = new SparseArray<>();

    /**
     * 需要响应onItemChildClick的子view id
     */
    private Set<Integer> itemClickIds = new LinkedHashSet<>();

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V cdFindViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = cdFindViewById(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageRes(int viewId, int drawableRes) {
        ImageView view = cdFindViewById(viewId);
        view.setImageResource(drawableRes);
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageView view = cdFindViewById(viewId);
        LoadImageUtil.loadImage(context, view, url);
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, int drawableRes) {
        // Same as setImageRes; this int overload shows a drawable resource, not a URL.
        return setImageRes(viewId, drawableRes);
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        Checkable view = cdFindViewById(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * false时为GONE
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take no space.
        cdFindViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 注册子view点击，点击时回调OnRecycleItemClickListener.onItemChildClick
     */
    public BaseViewHolder addItemClickListener(int viewId) {
        // The set ignores repeats, so binding the same holder again adds no duplicates; the
        // listener tests ids in insertion order and the first hit wins.
        itemClickIds.add(viewId);
        return this;
    }

    Set<Integer> getItemClickIds() {
        return itemClickIds;
    }
}
