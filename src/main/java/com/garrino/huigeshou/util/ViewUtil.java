/*
 * Lays one full-size white TextView over the screen's content view to show an empty or error
 * state, keeping a static reference so the next call or a tap can remove it. A tap removes the
 * cover first and then calls the caller's refresh.
 */
package com.garrino.huigeshou.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.utils.StringUtil;

/**
 * The state cover of a screen's content below its title bar ("no network" or "no record"); a tap
 * removes it and calls refresh().
 */
public class ViewUtil {
    public static final String TAG_POP_STYLE_NOCONNECT = "NOCONNECT";
    public static final String TAG_POP_STYLE_NORECORD = "NORECORD";

    /**
     * Only one cover exists at a time, across all screens.
     */
    private static View popView;

    public interface IOnTouchRefresh {
        void refresh();
    }

    public static void showDefaultPopWin(Activity activity, HttpError error, final IOnTouchRefresh refresh, String style) {
        // Removes any earlier cover, even one on another activity.
        hidePopWin();
        String text;
        // The no-record style ignores error and shows no refresh hint.
        if (TAG_POP_STYLE_NORECORD.equals(style)) {
            text = "暂无记录";
        } else if (error != null && !StringUtil.isBlank(error.getErrMessage())) {
            // The server's message is used when present; otherwise a generic network text is
            // shown.
            text = error.getErrMessage() + "\n点击屏幕刷新";
        } else {
            text = "网络异常\n点击屏幕刷新";
        }
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        // Clickable, so taps do not pass through to the views underneath.
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed before refresh runs, so refresh can show a new cover without the two
                // fighting.
                hidePopWin();
                if (refresh != null) {
                    refresh.refresh();
                }
            }
        });
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // the cover lies below the screen's title bar, so its back and right buttons stay usable
        View root = content.getChildAt(0);
        if (root instanceof ViewGroup && ((ViewGroup) root).getChildAt(0) instanceof TitleView) {
            // getBottom is 0 before the first layout pass, so a cover shown that early also hides
            // the title bar.
            params.topMargin = ((ViewGroup) root).getChildAt(0).getBottom();
        }
        content.addView(view, params);
        popView = view;
    }

    public static void hidePopWin() {
        // A cover whose parent is already gone is simply forgotten.
        if (popView != null && popView.getParent() != null) {
            ((ViewGroup) popView.getParent()).removeView(popView);
        }
        popView = null;
    }
}
