/*
 * Immutable tab description: a title plus drawable ids for the unselected and selected icon.
 */
package com.like.longshaolib.base.bottom;

/**
 * 底部tab：标题、未选中图标、选中图标
 */
public class BottomTabBean {

    private String title;
    private int normalRes;
    private int selectedRes;

    /**
     * No equals or hashCode, so ItemBuilder's map tells beans apart by identity.
     */
    public BottomTabBean(String title, int normalRes, int selectedRes) {
        this.title = title;
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
    }

    public String getTitle() {
        return title;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public int getSelectedRes() {
        return selectedRes;
    }

}
