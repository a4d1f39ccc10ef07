/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): small own replacement written from this project's callers, not the original library. */
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局（监听回调的参数类型）
 */
public interface RefreshLayout {
}
