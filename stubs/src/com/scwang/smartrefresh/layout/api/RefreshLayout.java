// Replaces SmartRefreshLayout 1.x api.RefreshLayout. Working replacement: what a refresh
// listener may call back on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    boolean autoRefresh();

    boolean isRefreshing();
}
