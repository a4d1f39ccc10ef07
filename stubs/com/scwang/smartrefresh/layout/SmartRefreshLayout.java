/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): small own replacement written from this project's callers, not the original library. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 包住一个内容View：顶部下拉刷新，底部上拉加载更多；刷新/加载时显示头部/底部
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View mHeader, mFooter;
    private OnRefreshLoadmoreListener mListener;
    private boolean mEnableLoadmore = true, mRefreshing, mLoading;
    private float mDownY;
    private final int mSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(RefreshHeader header) {
        mHeader = replace(mHeader, header.getView(), Gravity.TOP);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        mFooter = replace(mFooter, footer.getView(), Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /**
     * 进入刷新状态并回调onRefresh（下拉或测试调用）
     */
    public void autoRefresh() {
        if (mRefreshing || mLoading) return;
        mRefreshing = true;
        // The header just turns visible and onRefresh runs at once; the library animates the
        // header and drags the content instead.
        show(mHeader, true);
        if (mListener != null) mListener.onRefresh(this);
    }

    /**
     * 进入加载状态并回调onLoadmore；禁用加载更多时不做事
     */
    public void autoLoadmore() {
        if (!mEnableLoadmore || mRefreshing || mLoading) return;
        mLoading = true;
        show(mFooter, true);
        if (mListener != null) mListener.onLoadmore(this);
    }

    /**
     * The header is hidden at once rather than animated back as in the library.
     */
    public void finishRefresh() {
        mRefreshing = false;
        show(mHeader, false);
    }

    public void finishLoadmore() {
        mLoading = false;
        show(mFooter, false);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    private void show(View view, boolean show) {
        if (view != null) view.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            View content = getChildAt(0);
            return content != null && (dy > mSlop && !content.canScrollVertically(-1) || dy < -mSlop && !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A pull counts only when released more than four touch slops away; nothing moves while
        // dragging.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            if (dy > mSlop * 4) autoRefresh();
            else if (dy < -mSlop * 4) autoLoadmore();
        }
        return true;
    }
}
