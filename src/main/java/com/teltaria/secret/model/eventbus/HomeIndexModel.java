/*
 * Carries one tab index, fixed at construction and never changed; the constructor does no range
 * check.
 */
package com.teltaria.secret.model.eventbus;

/**
 * 首页切换tab(0首页 1发现 2购物车 3我的)
 */
public class HomeIndexModel {
    private int index;

    public HomeIndexModel(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
