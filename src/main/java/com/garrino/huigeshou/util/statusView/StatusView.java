/*
 * Builds a white cover that fills its parent and holds a centred vertical box with a grey message
 * line above an optional button. Each state is then set through show. The public NoNewWork and
 * NoData calls all pass through it. show rewrites both texts, hides the button when there is no
 * label, and replaces both click listeners, so each call fully overwrites the previous state.
 * removeView and removeAttachView detach the cover from whatever parent it was added to.
 */
package com.garrino.huigeshou.util.statusView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A cover that shows the "no network" or "no data" state of a screen, with an optional button.
 */
public class StatusView extends FrameLayout {
    private final TextView message;
    private final TextView button;

    public StatusView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        message = new TextView(context);
        message.setTextColor(Color.parseColor("#999999"));
        message.setGravity(Gravity.CENTER);
        button = new TextView(context);
        button.setTextColor(Color.parseColor("#333b52"));
        button.setPadding(40, 20, 40, 20);
        box.addView(message);
        box.addView(button);
        // The box fills the cover, and its CENTER gravity keeps the message and button in the
        // middle of the covered area.
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the cover from its parent. */
    public void removeAttachView() {
        // A cover that was never attached, or was already removed, has no parent, so the call then
        // does nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Same as removeAttachView. */
    public void removeView() {
        removeAttachView();
    }

    public void NoNewWork(View.OnClickListener listener, View.OnClickListener btnListener) {
        // The fixed 重新加载 label keeps the button visible here. show receives btnListener for the
        // button and listener for the whole cover.
        show("网络异常，请检查网络后重试", "重新加载", btnListener, listener);
    }

    public void NoData(String msg, String bt, View.OnClickListener btnClickListener, View.OnClickListener listener) {
        show(msg, bt, btnClickListener, listener);
    }

    public void NoData(String msg) {
        // A null label hides the button. The null listeners clear any click handlers left from an
        // earlier state.
        show(msg, null, null, null);
    }

    private void show(String msg, String bt, View.OnClickListener btnListener, View.OnClickListener listener) {
        message.setText(msg);
        button.setText(bt);
        // Null and empty labels both count as none. For example, NoData("x", "", a, b) shows only
        // the message, although a is still set on the hidden button.
        button.setVisibility(bt == null || bt.length() == 0 ? GONE : VISIBLE);
        button.setOnClickListener(btnListener);
        setOnClickListener(listener);
    }
}
