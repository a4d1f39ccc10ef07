/*
 * Collects tab-to-fragment pairs in insertion order; build returns the builder's own map, so later
 * addItem calls still change it.
 */
package com.like.longshaolib.base.bottom;

import java.util.LinkedHashMap;

/**
 * 按添加顺序构建底部tab与对应fragment
 */
public class ItemBuilder {

    private final LinkedHashMap<BottomTabBean, BottomItemFragment> mItems = new LinkedHashMap<>();

    public ItemBuilder addItem(BottomTabBean bean, BottomItemFragment fragment) {
        // Adding the same bean again replaces its fragment but keeps its first position.
        mItems.put(bean, fragment);
        return this;
    }

    public LinkedHashMap<BottomTabBean, BottomItemFragment> build() {
        return mItems;
    }

}
