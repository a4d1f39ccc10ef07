package com.teltaria.secret.widget.helper;

/**
 * Receives the three page change events: scrolling, selection and scroll state changes.
 */
public interface PageOnchangeListener {

    /**
     * 滚动
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 切换
     * @param position
     */
    void onPageSelected(int position);

    /**
     * 滚动状态改变
     * @param state
     */
    void onPageScrollStateChanged(int state);
}
