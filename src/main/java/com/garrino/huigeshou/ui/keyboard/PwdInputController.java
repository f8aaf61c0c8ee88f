/*
 * Row of six square boxes that shows a password typed on KeyboardNumberUtil's pad. initKeyBoard
 * builds the pad in the given container and makes this view its listener, so showKeyBoard and
 * hideKeyBoard work only after initKeyBoard has run. Characters collect in pwd, capped at six.
 * refresh() shows a dot in each box up to pwd's length, so the boxes never show the characters
 * themselves. When the sixth character arrives, OnPwdInputEvent.inputComplete gets the whole
 * string.
 */
package com.garrino.huigeshou.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six password boxes fed by the app's number keypad (KeyboardNumberUtil). Each typed digit shows
 * as a dot; the sixth digit reports the password through OnPwdInputEvent.inputComplete.
 */
public class PwdInputController extends LinearLayout {
    private static final int LENGTH = 6;

    public interface OnPwdInputEvent {
        void inputComplete(String pwd);
    }

    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * The only place the typed characters are kept; the boxes show only dots.
     */
    private final StringBuilder pwd = new StringBuilder();
    private KeyboardNumberUtil keyboard;
    private OnPwdInputEvent onPwdInputEvent;

    public PwdInputController(Context context) {
        this(context, null);
    }

    public PwdInputController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each box is 40 dp square and the boxes are added with no margins, so they touch.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke(1, Color.parseColor("#cccccc"));
            box.setBackground(bg);
            addView(box, new LayoutParams(size, size));
            boxes[i] = box;
        }
    }

    public void initKeyBoard(View keyboardContainer, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type) {
        // getContext() must be an Activity, since it is cast for the pad. No EditText is passed,
        // so input reaches this view only through the listener below.
        keyboard = new KeyboardNumberUtil((Activity) getContext(), keyboardContainer, type, null);
        keyboard.setmKeyboardClickListenr(new KeyboardNumberUtil.KeyboardNumberClickListener() {
            @Override
            public void clickDelete() {
                // Delete on an empty password does nothing, so the length never goes below 0.
                if (pwd.length() > 0) {
                    pwd.deleteCharAt(pwd.length() - 1);
                    refresh();
                }
            }

            @Override
            public void click(String str) {
                // Keys after the sixth are ignored, so inputComplete fires once per fill. Deleting
                // one character and typing again fires it again with the new string.
                if (pwd.length() < LENGTH) {
                    // With the ID_CARD pad, "X" fills a box like any digit.
                    pwd.append(str);
                    refresh();
                    if (pwd.length() == LENGTH && onPwdInputEvent != null) {
                        // pwd is not cleared after reporting, so the six dots stay until delete or
                        // a long press on delete.
                        onPwdInputEvent.inputComplete(pwd.toString());
                    }
                }
            }

            @Override
            public void clear() {
                // Long press on delete empties the whole password in one step.
                pwd.setLength(0);
                refresh();
            }

            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void postHideEt() {
            }

            @Override
            public void handleHideEt(View relative, int recyclerViewheight) {
            }
        });
    }

    private void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            // For example with three characters, boxes 0 to 2 show a dot and boxes 3 to 5 are
            // cleared.
            boxes[i].setText(i < pwd.length() ? "●" : "");
        }
    }

    public void showKeyBoard() {
        keyboard.showKeyboard();
    }

    public void hideKeyBoard() {
        keyboard.hideKeyboard();
    }

    public void setOnPwdInputEvent(OnPwdInputEvent onPwdInputEvent) {
        this.onPwdInputEvent = onPwdInputEvent;
    }
}
