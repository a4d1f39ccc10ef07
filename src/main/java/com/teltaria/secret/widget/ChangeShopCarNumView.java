/*
 * Horizontal minus, number and plus control built in code from three TextViews. A click never
 * edits mNum or the text itself; the shown value changes only through setNum. A minus click at 1
 * or below reports onZero instead of a decrement.
 */
package com.teltaria.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购物车数量加减控件：数量由外部通过setNum设置，点击只回调新的数量
 */
public class ChangeShopCarNumView extends LinearLayout implements View.OnClickListener {
    private TextView minus_tv, num_tv, add_tv;
    /**
     * Starts at 1 to match the initial "1" text; only setNum keeps the two in step.
     */
    private int mNum = 1;
    private OnClickListener mListener;

    public ChangeShopCarNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus_tv = addText("-");
        num_tv = addText("1");
        add_tv = addText("+");
        minus_tv.setOnClickListener(this);
        add_tv.setOnClickListener(this);
    }

    private TextView addText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Converts 8 dp to pixels; for example, density 2.0 gives 16 px on each side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, 0, padding, 0);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    /**
     * No range check; any int, including 0 or negatives, is stored and shown.
     */
    public void setNum(int num) {
        mNum = num;
        num_tv.setText(String.valueOf(num));
    }

    /**
     * Overloads View.setOnClickListener by parameter type; passing a View.OnClickListener still
     * calls View's version and sets a click on the whole layout.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click has no effect, since nothing is changed locally.
        if (mListener == null) {
            return;
        }
        // Any view other than add_tv counts as minus. For example, with mNum 3, plus reports
        // onAdd(4) and minus reports onDecs(2); with mNum 1, minus reports onZero.
        if (v == add_tv) {
            mListener.onAdd(mNum + 1);
        } else if (mNum <= 1) {
            mListener.onZero();
        } else {
            mListener.onDecs(mNum - 1);
        }
    }

    public interface OnClickListener {
        void onZero();

        void onAdd(int num);

        void onDecs(int num);
    }
}
