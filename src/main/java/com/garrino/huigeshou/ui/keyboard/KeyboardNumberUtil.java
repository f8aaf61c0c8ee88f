/*
 * Builds a 4x3 number pad of TextViews in code and puts it in place of whatever the container
 * held. The bottom-left key is "X" for ID_CARD and blank for NUMBER; the blank key gets no tag and
 * no listener. Clicks go to mKeyboardClickListenr, which is read at click time, so it may be set
 * after construction, and a null listener makes the keys do nothing. showKeyboard and hideKeyboard
 * only toggle the container's visibility and the show flag. The pad calls only clickDelete, click
 * and clear on the listener.
 */
package com.garrino.huigeshou.ui.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's own number keypad: a 4x3 pad (1-9, then [blank or X], 0, 删除) placed into the given
 * container. Keys are reported through KeyboardNumberClickListener: a digit or "X" as
 * click(str), 删除 as clickDelete(), a long press on 删除 as clear().
 * Each key view carries the tag "key_" + its label ("key_0".."key_9", "key_X", "key_delete").
 */
public class KeyboardNumberUtil {

    public enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER, ID_CARD
    }

    public interface KeyboardNumberClickListener {
        void clickDelete();

        void click(String str);

        void clear();

        void onAnimationEnd();

        void postHideEt();

        void handleHideEt(View relative, int recyclerViewheight);
    }

    /**
     * The container passed in must be a ViewGroup; the constructor casts it.
     */
    private final ViewGroup container;
    /**
     * Changed only by showKeyboard and hideKeyboard, so it starts false whatever the container's
     * visibility was in XML.
     */
    private boolean show;
    private KeyboardNumberClickListener mKeyboardClickListenr;

    public KeyboardNumberUtil(Activity activity, View container, CUSTOMER_KEYBOARD_TYPE type, EditText editText) {
        this.container = (ViewGroup) container;
        // Clearing first lets the same container be reused without stacking a second pad on the
        // first.
        this.container.removeAllViews();
        this.container.addView(buildPad(activity, type),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View buildPad(Activity activity, CUSTOMER_KEYBOARD_TYPE type) {
        // The labels go row by row, and index r * 3 + c picks the cell, so index 9 is the
        // bottom-left key and 11 is the delete key.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9",
                type == CUSTOMER_KEYBOARD_TYPE.ID_CARD ? "X" : "", "0", "删除"};
        float density = activity.getResources().getDisplayMetrics().density;
        // The gap is one dp truncated to whole pixels, for example 2 px at density 2.75; the grey
        // pad background shows through these gaps as grid lines.
        int gap = (int) density;
        LinearLayout pad = new LinearLayout(activity);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(Color.parseColor("#d9d9d9"));
        // The top padding draws a grid line above the first row as well.
        pad.setPadding(0, gap, 0, 0);
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(activity);
            for (int c = 0; c < 3; c++) {
                final String label = labels[r * 3 + c];
                TextView key = new TextView(activity);
                key.setText(label);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                key.setTextColor(Color.parseColor("#333333"));
                // The blank key and the delete key get a grey background to set them apart from
                // the white digit keys.
                key.setBackgroundColor(label.length() == 0 || label.equals("删除")
                        ? Color.parseColor("#f2f2f2") : Color.WHITE);
                // Width 0 with weight 1 gives each of the three keys an equal third of the row,
                // and each key is 54 dp tall.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (54 * density), 1f);
                // A left margin on columns 1 and 2 only and a bottom margin on every key give
                // single gaps between keys and no gap at the left edge.
                lp.setMargins(c == 0 ? 0 : gap, 0, 0, gap);
                row.addView(key, lp);
                // The blank key is still added above so the grid keeps its shape, but it gets no
                // tag and no listener, so tapping it does nothing.
                if (label.length() == 0) {
                    continue;
                }
                if (label.equals("删除")) {
                    key.setTag("key_delete");
                    key.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mKeyboardClickListenr != null) mKeyboardClickListenr.clickDelete();
                        }
                    });
                    key.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (mKeyboardClickListenr != null) mKeyboardClickListenr.clear();
                            // Returning true consumes the long press, so releasing after a long
                            // press does not also send clickDelete.
                            return true;
                        }
                    });
                } else {
                    key.setTag("key_" + label);
                    key.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label is captured as final, so each key reports its own text: a
                            // digit or "X".
                            if (mKeyboardClickListenr != null) mKeyboardClickListenr.click(label);
                        }
                    });
                }
            }
            pad.addView(row);
        }
        return pad;
    }

    public void setmKeyboardClickListenr(KeyboardNumberClickListener listener) {
        this.mKeyboardClickListenr = listener;
    }

    public void showKeyboard() {
        container.setVisibility(View.VISIBLE);
        show = true;
    }

    public void hideKeyboard() {
        container.setVisibility(View.GONE);
        show = false;
    }

    public boolean isKeyboardShow() {
        return show;
    }
}
