/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): small own replacement written from this project's callers, not the original library. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * 加载更多底部（加载时显示在底部）
 */
public interface RefreshFooter {
    View getView();
}
