// Replaces com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh).
// Working replacement: hosts a refreshable view under a header. Dragging down while that view is
// at its top and releasing past the header height calls
// OnRefreshListener2.onPullDownToRefresh; onRefreshComplete() puts the view back; setRefreshing()
// starts a refresh from code. Pull-up is not offered (the default pull-down-only mode).
// The header and the drag are those of the SmartRefreshLayout replacement, which this extends.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class PullToRefreshBase<T extends View> extends SmartRefreshLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * No getter here, while the library's getRefreshableView() hands this view to callers.
     */
    private final T refreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children given in a layout go into the refreshable view (once it exists). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setOnRefreshListener(final OnRefreshListener2<T> listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listener.onPullDownToRefresh(PullToRefreshBase.this);
            }
        });
    }

    /** Shows the header and calls onPullDownToRefresh at once. */
    public void setRefreshing() {
        autoRefresh();
    }

    public void onRefreshComplete() {
        finishRefresh();
    }
}
