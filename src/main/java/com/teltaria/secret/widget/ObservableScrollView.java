/*
 * Plain ScrollView subclass with no added behaviour; its single constructor is the one that layout
 * inflation uses.
 */
package com.teltaria.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品列表页的滚动容器
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
