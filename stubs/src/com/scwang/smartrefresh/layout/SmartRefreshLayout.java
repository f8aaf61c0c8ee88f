// Replaces com.scwang.smartrefresh.layout.SmartRefreshLayout (1.x). Working replacement: a
// FrameLayout around one content view. Dragging down while the content is at its top shows a
// header; releasing past the header height calls OnRefreshListener.onRefresh, and
// finishRefresh() puts the content back. autoRefresh() starts a refresh from code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    /**
     * Only the XML constructor; the library also has SmartRefreshLayout(Context) for building the
     * layout in code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xFF999999);
        header.setText("下拉刷新");
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header and calls the listener at once (unless a refresh is running). */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        View c = content();
        if (c != null) {
            c.animate().translationY(headerHeight).setDuration(200).start();
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
        View c = content();
        if (c != null) {
            c.animate().translationY(0).setDuration(200).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        if (refreshing || c == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = ev.getY() - downY > touchSlop && !c.canScrollVertically(-1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        if (refreshing || c == null) {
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
                    dragging = ev.getY() - downY > touchSlop && !c.canScrollVertically(-1);
                }
                if (dragging) {
                    c.setTranslationY(dy);
                    header.setText(dy >= headerHeight ? "释放立即刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= headerHeight) {
                        autoRefresh();
                    } else {
                        finishRefresh();
                    }
                }
                return true;
        }
        return true;
    }
}
