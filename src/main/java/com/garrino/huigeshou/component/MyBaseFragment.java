/*
 * Supplies shared fragment behavior: a custom numeric keyboard bound to one EditText, login-gated
 * activity launching, cancellation of this fragment's HTTP requests on destroy, and a status
 * overlay that covers a chosen view. showKeyboard builds a new KeyboardNumberUtil, stores it in
 * input_controller and wires its key callbacks to edit the EditText directly; hideKeyboard and
 * onPause reuse that stored controller. The overlay needs rootView set in onViewCreated, activity
 * set in onAttach, and a root view that is a ViewGroup. setCoverageView hides every root child,
 * strips the root padding, places a StatusView over the target view and then calls back so
 * showNoNewWork or showNoData can fill it; removeStatus reverses this.
 */
package com.garrino.huigeshou.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.repository.http.BaseHttp;
import com.garrino.huigeshou.ui.keyboard.KeyboardNumberUtil;
import com.garrino.huigeshou.ui.title.TitleView;
import com.garrino.huigeshou.util.Tool;
import com.garrino.huigeshou.util.statusView.ActivityStatusView;
import com.garrino.huigeshou.util.statusView.StatusView;
import com.garrino.sdk.component.BaseFragment;
import com.garrino.utils.ConvertUtil;

public class MyBaseFragment extends BaseFragment{
    protected MyBaseActivity activity;
    /**
     * Static, so it holds the Context of whichever fragment attached most recently and is shared
     * by every instance.
     */
    public static Context context;
    /**
     * Null until showKeyboard runs and replaced on every call, so only the most recent keyboard
     * can be hidden or queried.
     */
    protected KeyboardNumberUtil input_controller;
    protected View rootView;
    protected TitleView titleView;
    protected boolean isKeyboardShow(){
        // Reports false when no keyboard has ever been shown.
        if (input_controller != null)
            return input_controller.isKeyboardShow();
        else
            return false;
    }

    /**
     * 显示自定义键盘
     * @param whole_layout //遮罩层
     * @param type
     * @param view
     */
    protected void showKeyboard(View whole_layout, final KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type, final EditText view){
        // Dismisses the system soft keyboard first so it does not appear alongside the custom one;
        // skipped when nothing in the window holds focus.
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Focus is taken before the listener is attached; losing it later calls hideKeyboard
        // through the focus listener added below.
        view.requestFocus();
        input_controller = new KeyboardNumberUtil(getActivity(), whole_layout, type, view);
        input_controller.showKeyboard();
        // Must follow the assignment of input_controller, because addInputListener registers its
        // key callbacks on that controller.
        addInputListener(view);
    }

    /**
     * 隐藏自定义键盘
     */
    protected void hideKeyboard(){
        if (input_controller != null)
            input_controller.hideKeyboard();
    }

    private void addInputListener(final EditText view){
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Closes the custom keyboard as soon as the field loses focus.
                if (!hasFocus)
                    hideKeyboard();
            }
        });

        input_controller.setmKeyboardClickListenr(new KeyboardNumberUtil.KeyboardNumberClickListener() {

            @Override
            public void clickDelete() {
                // Removes the last character, so "123" becomes "12", and moves the caret back to
                // the end; empty text is left untouched.
                if(view.length() > 0){
                    view.setText(view.getText().subSequence(0,view.length()-1));
                    view.setSelection(view.getText().length());
                }
            }

            @Override
            public void click(String str) {
                // Appends the key's text and keeps the caret at the end so further keys keep
                // appending.
                view.append(str);
                view.setSelection(view.getText().length());
            }

            @Override
            public void clear() {
                view.setText("");
                view.setSelection(view.getText().length());
            }

            // The remaining keyboard callbacks are left empty.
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

    @Override
    public void onPause() {
        super.onPause();
        // Hides both the custom keyboard and the system soft keyboard whenever the fragment
        // pauses.
        hideKeyboard();
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public BaseHttp getHttp(){
        return MyApplication.getHttp();
    }

    /**
     * 打开activity前判断用户是否已经登录
     * @param intent
     */
    public void startActivityToLogin(Intent intent){
        // When not logged in, the login screen opens instead and the given intent is dropped.
        if(!MyApplication.getConfig().getLoginStatus())
            MyApplication.toLogin(getActivity());
        else {
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwrites the shared static context on every attach.
        MyBaseFragment.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a MyBaseActivity, otherwise the cast throws
        // ClassCastException.
        this.activity = (MyBaseActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; setCoverageView needs it non-null to build the StatusView and read
        // the screen size.
        this.activity = null;
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests tagged with this fragment before the base destroy runs.
        getHttp().cancelRequest(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;
        // Looks up the title bar by id; titleView is null when the layout has no such view.
        titleView = (TitleView) rootView.findViewById(R.id.title);
    }


    /**
     * Overlay shared by all show methods; created once and reused across calls.
     */
    private StatusView status;
    /**
     * Root padding saved before the overlay clears it, put back by removeStatus.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Does nothing if no overlay was ever created. Every root child ends VISIBLE, including
     * children that were hidden before the overlay appeared.
     */
    protected void removeStatus() {
        if (null != status) {
            this.status.removeAttachView();
            ViewGroup root = (ViewGroup) rootView;
            for (int i=0; i<root.getChildCount(); i++) {
                View child = root.getChildAt(i);
                child.setVisibility(View.VISIBLE);
            }
            root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Acts only while the StatusView is detached, so a second call while the overlay shows does
     * nothing. Padding is saved and cleared at once, but hiding and placement run in a posted
     * Runnable.
     */
    private void setCoverageView(final View coverageView, final ActivityStatusView.IattachViewListener listener) {
        if(null == status)
            this.status = new StatusView(this.activity);
        if(status.getParent() == null){
            final ViewGroup root = (ViewGroup) rootView;
            paddingLeft = root.getPaddingLeft();
            paddingTop = root.getPaddingTop();
            paddingRight = root.getPaddingRight();
            paddingBottom = root.getPaddingBottom();
            root.setPadding(0, 0, 0, 0);

            // Posted to the root's queue so the pending layout pass completes before children are
            // hidden and positions are read.
            root.post(new Runnable() {
                @Override
                public void run() {
                    for (int i=0; i<root.getChildCount(); i++) {
                    View child = root.getChildAt(i);
                    child.setVisibility(View.GONE);
                }
                // Detaches an overlay added by an earlier posted run before adding it again.
                if (status.getParent() != null) {//如果有
                    status.removeAttachView();
                }
                // With a null coverageView the children stay hidden and the listener is never
                // called.
                if (coverageView != null) {
                    // A width of 0 means coverageView is not laid out yet, so measuring waits for
                    // one more post on that view.
                    if (coverageView.getWidth() == 0) {
                        coverageView.post(new Runnable() {

                            @Override
                            public void run() {
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(coverageView.getWidth(), coverageView.getHeight());
                                int[] coverageViewPoint = new int[2];
                                coverageView.getLocationInWindow(coverageViewPoint);
                                // Margins place the overlay over coverageView: left is its window
                                // x, top is its window y minus the status bar, e.g. 300 - 60 =
                                // 240; right and bottom are screen width and height minus the
                                // view's right and bottom edges.
                                layoutParams.setMargins(coverageViewPoint[0], coverageViewPoint[1] - Tool.getStatusBarHeight(activity), ConvertUtil.getScreenWidth(activity) - coverageView.getRight(), ConvertUtil.getScreenHeight(activity) - coverageView.getBottom());
                                status.removeAttachView();
                                root.addView(status, layoutParams);
                                // The listener fills the overlay only after it is attached, so its
                                // content is never set on a detached view.
                                listener.onSettingComplete();
                            }
                        });
                    } else {
                        int[] coverageViewPoint = new int[2];
                        coverageView.getLocationInWindow(coverageViewPoint);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(coverageView.getWidth(), coverageView.getHeight());
                        layoutParams.setMargins(coverageViewPoint[0], coverageViewPoint[1] - Tool.getStatusBarHeight(activity), ConvertUtil.getScreenWidth(activity) - coverageView.getRight(), ConvertUtil.getScreenHeight(activity) - coverageView.getBottom());
                        status.removeAttachView();
                        root.addView(status, layoutParams);
                        listener.onSettingComplete();
                    }
                }
                }
            });
        }
    }

    /**
     * Shows the network-failure state over coverageView and passes both click handlers on to
     * NoNewWork.
     */
    public void showNoNewWork(View coverageView, final View.OnClickListener listener, final View.OnClickListener btnListener) {
        setCoverageView(coverageView, new ActivityStatusView.IattachViewListener() {
            @Override
            public void onSettingComplete() {
                status.NoNewWork(listener, btnListener);
            }
        });
    }

    /**
     * Shows the empty-data state with a message, button text and two click handlers.
     */
    public void showNoData(View coverageView, final String msg, final String bt, final View.OnClickListener btnClickListener, final View.OnClickListener listener) {
        setCoverageView(coverageView, new ActivityStatusView.IattachViewListener() {
            @Override
            public void onSettingComplete() {
                status.NoData(msg, bt, btnClickListener, listener);
            }
        });
    }

    /**
     * Message-only variant of the empty-data state.
     */
    public void showNoData(View coverageView, final String msg) {
        setCoverageView(coverageView, new ActivityStatusView.IattachViewListener() {
            @Override
            public void onSettingComplete() {
                status.NoData(msg);
            }
        });
    }
}
