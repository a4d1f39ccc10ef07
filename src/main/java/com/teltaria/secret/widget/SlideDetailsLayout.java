/*
 * Stacks two full-size panels vertically and scrolls the whole layout by one panel height to
 * switch between them. onMeasure gives each child the layout's exact size, and onLayout places
 * child i at i times the height, then restores the scroll for the current status. Touch handling
 * intercepts a vertical drag only when the visible panel cannot scroll further in that direction,
 * and follows the finger while dragging. On release it settles through setStatus, which animates
 * or jumps and notifies the listener only when the status actually changes.
 */
package com.teltaria.secret.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上拉查看详情：第一个子View为前面板，第二个为后面板。
 * 前面板到底后上拉打开，后面板到顶后下拉关闭
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(SlideDetailsLayout.Status status);
    }

    private Status mStatus = Status.CLOSE;
    private OnSlideDetailsListener mListener;
    /**
     * System touch slop in pixels; smaller movements are not treated as a drag.
     */
    private final int mTouchSlop;
    /**
     * Shared by intercept and touch handling, so each drag is measured from the down point, not
     * from the previous move.
     */
    private float mDownY;
    private boolean mDragging;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mListener = listener;
    }

    public void smoothOpen(boolean smooth) {
        setStatus(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        setStatus(Status.CLOSE, smooth);
    }

    private void setStatus(Status status, boolean smooth) {
        // OPEN scrolls by one full height, so the second child, laid out starting at y = height,
        // fills the view.
        int target = status == Status.OPEN ? getHeight() : 0;
        if (smooth) {
            // Animates from the current scroll, so a release mid-drag settles from wherever the
            // finger left it.
            ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), target);
            animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
            animator.start();
        } else {
            scrollTo(0, target);
        }
        // Status and listener update immediately, before any animation ends; repeating the current
        // status still scrolls but notifies nothing.
        if (mStatus != status) {
            mStatus = status;
            if (mListener != null) {
                mListener.onStatucChanged(status);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // EXACTLY specs force each child to the layout's full size, whatever its own layout
            // params ask for.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // For example, with h 1000, child 0 spans 0–1000 and child 1 spans 1000–2000.
            getChildAt(i).layout(0, i * h, r - l, (i + 1) * h);
        }
        // Reapplied after every layout, so an open layout stays on the second panel when its
        // height changes.
        scrollTo(0, mStatus == Status.OPEN ? h : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no second panel, so touches pass straight to the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Reset on each down so one gesture's decision never carries into the next.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mStatus == Status.CLOSE) {
                    // Closed: take over an upward drag beyond the slop only once the first panel
                    // cannot scroll further down its content.
                    mDragging = dy < -mTouchSlop && !getChildAt(0).canScrollVertically(1);
                } else {
                    // Open: take over a downward drag beyond the slop only once the second panel
                    // is at its top.
                    mDragging = dy > mTouchSlop && !getChildAt(1).canScrollVertically(-1);
                }
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent and away from the child.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Resting scroll for the current status; the finger offset is applied relative to this
        // value.
        int base = mStatus == Status.OPEN ? getHeight() : 0;
        float dy = ev.getY() - mDownY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..height. For example, closed with h 1000 and dy -300 scrolls to
                // 300; open with dy +300 scrolls to 700.
                scrollTo(0, (int) Math.max(0, Math.min(getHeight(), base - dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A switch needs a drag longer than a fifth of the height; for example, h 1000
                // needs |dy| over 200.
                boolean far = Math.abs(dy) > getHeight() / 5f;
                if (mStatus == Status.CLOSE) {
                    // Closed turns OPEN only after a far upward drag and otherwise springs back to
                    // 0.
                    setStatus(far && dy < 0 ? Status.OPEN : Status.CLOSE, true);
                } else {
                    // Open turns CLOSE only after a far downward drag and otherwise springs back
                    // to the full height.
                    setStatus(far && dy > 0 ? Status.CLOSE : Status.OPEN, true);
                }
                return true;
        }
        // Other actions, such as extra pointers, fall through to the default handling.
        return super.onTouchEvent(ev);
    }
}
