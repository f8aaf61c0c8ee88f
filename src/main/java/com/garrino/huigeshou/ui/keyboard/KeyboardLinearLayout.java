/*
 * LinearLayout that reports soft keyboard show and hide from its own height changes. onSizeChanged
 * compares old and new heights at the same width. A drop of more than a quarter of the old height
 * counts as shown, and a rise of more than a quarter of the new height counts as hidden.
 * keyboardShown stops repeated reports of the same state. notifyState posts both listener calls to
 * run after the current layout pass.
 */
package com.garrino.huigeshou.ui.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that notices the soft keyboard from its own height changes: a shrink of more than
 * a quarter reports KEYBOARD_STATE_SHOW (-3), growing back reports KEYBOARD_STATE_HIDE (-2).
 */
public class KeyboardLinearLayout extends LinearLayout {
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;

    private onKybdsChangeListener listener;
    private boolean keyboardShown;

    public KeyboardLinearLayout(Context context) {
        super(context);
    }

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout (oldh is 0) and any width change such as rotation, since a height
        // change then says nothing about the keyboard.
        if (oldh == 0 || w != oldw) {
            return;
        }
        // For example 1600 px shrinking to 1000 px is a 600 px drop, more than 400, so it reports
        // shown with a height of 600.
        if (!keyboardShown && oldh - h > oldh / 4) {
            keyboardShown = true;
            notifyState(true, oldh - h);
        } else if (keyboardShown && h - oldh > h / 4) {
            keyboardShown = false;
            notifyState(false, 0);
        }
    }

    // Posted, because the listener changes layout params and this runs inside a layout pass.
    private void notifyState(final boolean shown, final int height) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The height is the measured drop on show and 0 on hide, and both listener
                    // methods are called for every change.
                    listener.onSoftKeyboardShown(shown, height);
                    listener.onKeyBoardStateChange(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
                }
            }
        });
    }

    public interface onKybdsChangeListener {
        void onSoftKeyboardShown(boolean isShowing, int softKeyboardHeight);

        void onKeyBoardStateChange(int state);
    }
}
