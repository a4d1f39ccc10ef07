/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): small own replacement written from this project's callers, not the original library. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * 刷新头部（刷新时显示在顶部）
 */
public interface RefreshHeader {
    View getView();
}
