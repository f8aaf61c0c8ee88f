/*
 * Gives every screen one start-up order: context, activity and status are set first, then
 * initView, initLisenter and loadData run in that order. getHandler creates its main-thread
 * handler lazily, and showKeyboard swaps the system IME for the app's number keypad bound to one
 * EditText. onDestroy cancels this screen's HTTP requests and pending handler messages before the
 * framework tears it down.
 */
package com.garrino.huigeshou.component;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.garrino.huigeshou.repository.http.BaseHttp;
import com.garrino.huigeshou.ui.keyboard.KeyboardNumberUtil;
import com.garrino.huigeshou.util.statusView.StatusView;

/**
 * Base of the app's screens. onCreate runs initView (which sets the content view), then
 * initLisenter and loadData; getHandler() hands its messages to handleMessage; onDestroy cancels
 * the requests made with this screen as context.
 */
public abstract class MyBaseActivity extends FragmentActivity {
    protected Context context;
    /**
     * Nulled in onDestroy, so code that runs after destruction sees null here.
     */
    protected Activity activity;
    /** Screens that must not be kept by the base set it false in initView; nothing reads it yet. */
    protected boolean canAdd = true;
    /** The state cover of this screen. */
    protected StatusView status;
    private KeyboardNumberUtil keyboard;
    /**
     * Stays null until getHandler is first called; onDestroy skips the cleanup in that case.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // Created before initView so subclasses can already use status there.
        status = new StatusView(this);
        // initView must call setContentView and bind views first, because initLisenter and
        // loadData then use those views.
        initView(savedInstanceState);
        initLisenter();
        loadData();
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initLisenter();

    public abstract void loadData();

    public abstract void handleMessage(Message msg);

    /** A hook for screens that jump on; nothing by default. */
    protected void doSomeJump() {
    }

    /** A main-thread handler whose messages go to handleMessage. */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Runs on the main thread whatever thread posted the message.
                    MyBaseActivity.this.handleMessage(msg);
                }
            };
        }
        return handler;
    }

    public void showToast(String msg) {
        // A null message is skipped silently, so callers can pass server error text straight
        // through.
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public BaseHttp getHttp() {
        return MyApplication.getHttp();
    }

    protected boolean isKeyboardShow() {
        // False until showKeyboard has been called at least once.
        return keyboard != null && keyboard.isKeyboardShow();
    }

    /**
     * Shows the app's number keypad in wholeLayout, typing into view.
     */
    protected void showKeyboard(View wholeLayout, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type, final EditText view) {
        // Hides the system keyboard first so it and the keypad are never shown together.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        view.requestFocus();
        // Each call builds a new keypad and replaces the stored one, so hideKeyboard acts only on
        // the latest.
        keyboard = new KeyboardNumberUtil(this, wholeLayout, type, view);
        keyboard.showKeyboard();
        // Replaces any focus listener already set on the field; losing focus hides the keypad.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    hideKeyboard();
            }
        });
        keyboard.setmKeyboardClickListenr(new KeyboardNumberUtil.KeyboardNumberClickListener() {
            @Override
            public void clickDelete() {
                // An empty field is left alone. Otherwise the last character goes and the cursor
                // moves to the end; for example "123" becomes "12" with the cursor at 2.
                if (view.length() > 0) {
                    view.setText(view.getText().subSequence(0, view.length() - 1));
                    view.setSelection(view.getText().length());
                }
            }

            @Override
            public void click(String str) {
                // Appends at the end whatever the cursor position, then moves the cursor to the
                // end.
                view.append(str);
                view.setSelection(view.getText().length());
            }

            @Override
            public void clear() {
                view.setText("");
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

    protected void hideKeyboard() {
        if (keyboard != null)
            keyboard.hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so requests made with this screen are cancelled and queued
        // messages never reach handleMessage on a destroyed screen.
        getHttp().cancelRequest(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        activity = null;
        super.onDestroy();
    }
}
