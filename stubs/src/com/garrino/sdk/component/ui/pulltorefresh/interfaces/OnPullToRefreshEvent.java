// Replacement of the maker's library com.garrino.sdk.component.ui.pulltorefresh.interfaces (OnPullToRefreshEvent): working replacement written from its callers.
package com.garrino.sdk.component.ui.pulltorefresh.interfaces;

public interface OnPullToRefreshEvent {
    /** The list was scrolled to its end: load the next page. */
    void onPullUpLoad();

    /** The list was pulled down at its top: reload from the first page. */
    void onPullDownRefresh();
}
