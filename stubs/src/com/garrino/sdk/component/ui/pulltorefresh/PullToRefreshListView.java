// Replacement of the maker's library com.garrino.sdk.component.ui.pulltorefresh (PullToRefreshListView): working replacement written from its callers.
package com.garrino.sdk.component.ui.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrino.sdk.component.ui.pulltorefresh.interfaces.OnPullToRefreshEvent;

/**
 * A ListView without header (item positions equal adapter positions) and with a footer text.
 * A downward drag of more than 100 px while the list is at its top calls onPullDownRefresh();
 * reaching the end of the list after an upward drag calls onPullUpLoad() while loading is enabled.
 * Each call waits for onFinishRefresh() / stopLoadMore() before another one of its kind is made.
 */
public class PullToRefreshListView extends ListView {

    private static final int PULL_DISTANCE = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView footer;
    private OnPullToRefreshEvent listener;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float topY = -1;
    private float lastDy;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setText("加载更多");
        addFooterView(footer, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && lastDy < 0 && isAtEnd()) {
                    doPullUpLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setOnPullToRefreshListener(OnPullToRefreshEvent listener) {
        this.listener = listener;
    }

    /** When need is true, starts a pull-down refresh after delayMillis (showAnim is accepted for the callers). */
    public void setIsNeedAutoRefresh(boolean need, boolean showAnim, long delayMillis) {
        if (need) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doPullDownRefresh();
                }
            }, delayMillis);
        }
    }

    /** Starts a refresh as a pull-down does: calls onPullDownRefresh() unless one is running. */
    private void doPullDownRefresh() {
        if (listener != null && !refreshing) {
            refreshing = true;
            listener.onPullDownRefresh();
        }
    }

    /** Starts loading the next page as reaching the end does: calls onPullUpLoad() when enabled and idle. */
    public void doPullUpLoad() {
        if (listener != null && pullLoadEnable && !loading && !refreshing) {
            loading = true;
            footer.setText("正在加载...");
            listener.onPullUpLoad();
        }
    }

    /** Ends the running refresh (and a running load-more). */
    public void onFinishRefresh() {
        refreshing = false;
        stopLoadMore();
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText(pullLoadEnable ? "加载更多" : "没有更多了");
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!loading) {
            footer.setText(enable ? "加载更多" : "没有更多了");
        }
    }

    public void hideFooterview(boolean hide) {
        footer.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtEnd() {
        return getCount() > 0 && getLastVisiblePosition() >= getCount() - 1;
    }

    /** The drag starts here: the list sees every touch, also one that starts on a clickable row. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            topY = isAtTop() ? downY : -1;
            lastDy = 0;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!isAtTop()) {
                    topY = -1;
                } else if (topY < 0) {
                    topY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                lastDy = ev.getY() - downY;
                boolean handled = super.onTouchEvent(ev);
                if (topY >= 0 && ev.getY() - topY > PULL_DISTANCE && isAtTop()) {
                    doPullDownRefresh();
                } else if (lastDy < 0 && isAtEnd()) {
                    doPullUpLoad();
                }
                topY = -1;
                return handled;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
