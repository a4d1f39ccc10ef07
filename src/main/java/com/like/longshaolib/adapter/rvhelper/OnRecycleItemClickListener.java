/*
 * Touch listener that turns single taps on a RecyclerView into item callbacks without consuming
 * events: each intercepted event feeds a GestureDetector, a completed tap finds the item under the
 * finger, and onTap calls onItemChildClick when the point falls inside a registered child view of
 * a BaseViewHolder, otherwise onItemClick. Subclasses override the two empty callbacks.
 */
package com.like.longshaolib.adapter.rvhelper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.like.longshaolib.adapter.BaseRecyleAdapter;

/**
 * RecyclerView条目点击：单击条目回调onItemClick，
 * 单击holder.addItemClickListener注册过的子view回调onItemChildClick；不拦截事件
 */
public class OnRecycleItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Stored on every event so onTap resolves the tap against the RecyclerView that delivered
        // it; the detector is built once, on the first event.
        recyclerView = rv;
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    onTap(e);
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and the children's own click handling untouched.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null)
            return;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder no longer maps to an adapter item, such as one being
        // removed, so no callback is sent.
        if (position == RecyclerView.NO_POSITION)
            return;
        //点击时再取adapter
        BaseRecyleAdapter adapter = recyclerView.getAdapter() instanceof BaseRecyleAdapter
                ? (BaseRecyleAdapter) recyclerView.getAdapter() : null;
        if (holder instanceof BaseViewHolder) {
            for (int id : ((BaseViewHolder) holder).getItemClickIds()) {
                View view = child.findViewById(id);
                if (view != null && view.isShown()) {
                    Rect rect = new Rect();
                    view.getDrawingRect(rect);
                    // The drawing rect is in the child view's own coordinates; shifting it into
                    // the RecyclerView's coordinates lets it be compared with the event's x and y.
                    recyclerView.offsetDescendantRectToMyCoords(view, rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        onItemChildClick(adapter, view, position);
                        return;
                    }
                }
            }
        }
        onItemClick(adapter, child, position);
    }

    /**
     * 条目点击
     */
    public void onItemClick(BaseRecyleAdapter adapter, View view, int position) {
    }

    /**
     * 注册过的子view点击
     */
    public void onItemChildClick(BaseRecyleAdapter adapter, View view, int position) {
    }
}
