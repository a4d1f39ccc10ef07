/*
 * Draws a divider below every grid item and to the right of items outside the last column, and
 * reserves matching space for it. getItemOffsets and onDraw use the same last-column test, so the
 * gap left by the layout is where the drawable is painted. A layout manager other than
 * GridLayoutManager counts as one column.
 */
package com.like.longshaolib.adapter.rvhelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每格下方和右方（最后一列除外）
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its intrinsic width sizes the vertical divider and its intrinsic height sizes the horizontal
     * one.
     */
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int width = mDivider.getIntrinsicWidth();
        int height = mDivider.getIntrinsicHeight();
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // An item is in the last column when its 1-based position is a multiple of the span
            // count: with 3 spans, positions 2, 5 and 8 qualify.
            boolean lastColumn = (parent.getChildAdapterPosition(child) + 1) % spanCount == 0;
            // Outside the last column the bottom strip is widened by width, so it also fills the
            // corner under the right divider.
            mDivider.setBounds(left, bottom, lastColumn ? right : right + width, bottom + height);
            mDivider.draw(c);
            //最后一列不画右边
            if (lastColumn) continue;
            mDivider.setBounds(right, top, right + width, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        boolean lastColumn = (parent.getChildAdapterPosition(view) + 1) % spanCount == 0;
        // The right offset is zero for the last column, so no gap is left where nothing is drawn.
        outRect.set(0, 0, lastColumn ? 0 : mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }
}
