// Replaces SmartRefreshLayout 1.x api.RefreshLayout. Working replacement: the type of the layout
// a refresh listener receives (no caller uses its members, so it declares none).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
