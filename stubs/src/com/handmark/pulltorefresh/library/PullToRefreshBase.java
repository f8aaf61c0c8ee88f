// Replaces com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh).
// Working replacement: hosts a refreshable view under a header. Dragging down while that view is
// at its top and releasing past the header height calls
// OnRefreshListener2.onPullDownToRefresh; onRefreshComplete() puts the view back; setRefreshing()
// starts a refresh from code. Pull-up is not offered (the default pull-down-only mode).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView header;
    private final T refreshableView;
    private final int headerHeight;
    private final int touchSlop;
    private final boolean built;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xFF999999);
        header.setText("下拉刷新");
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        built = true;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children given in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header and calls onPullDownToRefresh at once. */
    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        refreshableView.animate().translationY(headerHeight).setDuration(200).start();
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
        refreshableView.animate().translationY(0).setDuration(200).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = ev.getY() - downY > touchSlop && !refreshableView.canScrollVertically(-1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        float dy = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = ev.getY() - downY > touchSlop && !refreshableView.canScrollVertically(-1);
                }
                if (dragging) {
                    refreshableView.setTranslationY(dy);
                    header.setText(dy >= headerHeight ? "释放立即刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= headerHeight) {
                        setRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return true;
    }
}
