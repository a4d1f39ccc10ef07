/*
 * Plain header view for the SmartRefresh layout: a centred LinearLayout with equal top and bottom
 * padding around one fixed label, returned from getView as the view shown above the list.
 */
package com.like.longshaolib.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.util.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 下拉刷新头部
 */
public class AnyRefreshHeader extends LinearLayout implements RefreshHeader {

    public AnyRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // dpTopx turns 15dp into pixels for the screen density, and the result pads both top and
        // bottom.
        int padding = DensityUtil.dpTopx(context, 15);
        setPadding(0, padding, 0, padding);
        TextView textView = new TextView(context);
        textView.setText("下拉刷新");
        addView(textView);
    }

    @Override
    public View getView() {
        return this;
    }

}
