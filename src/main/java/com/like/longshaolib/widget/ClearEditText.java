/*
 * Text field that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties itself when that icon area is tapped. Focus changes and text changes both
 * recompute the icon's visibility. The touch handler checks whether the right drawable is present
 * to know whether the icon is showing.
 */
package com.like.longshaolib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.like.longshaolib.R;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示清除图标，点击清空内容
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Loaded once in init. Its bounds are set there because setCompoundDrawables draws with the
     * drawable's existing bounds.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.longshao_clear_icon);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        // The superclass constructor can set text and trigger onTextChanged before init assigns
        // the drawable, so this return skips that early call.
        if (mClearDrawable == null)
            return;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables keep whatever was set
        // before.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setClearIconVisible(isFocused() && text.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap clears the text only on finger-up, only while the icon shows, and only inside the
        // right padding strip: with width 600 and total right padding 80, an x of 520 or more
        // clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // The event still reaches the superclass, so cursor and focus handling run as usual.
        return super.onTouchEvent(event);
    }

}
