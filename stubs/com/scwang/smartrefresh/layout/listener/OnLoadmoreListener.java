/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): small own replacement written from this project's callers, not the original library. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
