/*
 * Wraps a plain PopupWindow that is created and shown centered over a parent view as soon as the
 * manager is constructed, usually through Builder. All methods share mPopupWindow. Dismissing
 * through clickDismissPopupWindow or an outside touch sets it to null, after which
 * isPopupWindowShowing returns false and the other methods do nothing. setPopupWindowAttributes
 * works only on a window that still exists and dims the activity until the popup is dismissed.
 */
package com.garrino.huigeshou.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowManager {
    /**
     * Set to null by this class's own dismiss paths; a dismissal that goes around them leaves the
     * reference set.
     */
    public PopupWindow mPopupWindow;


    public PopupWindowManager(Context context, View parentView, View contentView, int width, int height, int Style, boolean focusable) {

        //step:1.实例化
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(contentView, width, height, focusable);
            // A background drawable is set so that outside touches and the back key can reach the
            // window on platform versions that need one.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            // Zero means no animation style; Builder leaves mStyle at 0 unless animalStyle is
            // called.
            if (Style != 0) {//设置动画的效果的style
                mPopupWindow.setAnimationStyle(Style);
            }
            if (focusable) {
                //点击外部消失
                touchDismissPopupWindow();
            }

            // The popup is shown inside the constructor, so parentView must already be attached to
            // a window.
            mPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

            parentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;//不拦截父控件的触摸事件
                }
            });
        }


    }

    //手动关闭PopupWindow并置为null
    public void clickDismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    //PopupWindow是否正在显示
    public boolean isPopupWindowShowing() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return true;
        }
        return false;
    }


    //点击PopupWindow外部区域时关闭并置为null
    public void touchDismissPopupWindow() {
        if (mPopupWindow != null) {

            mPopupWindow.setOutsideTouchable(true);

            mPopupWindow.setFocusable(true);

            //拦截外部触摸事件,关闭弹窗
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean result = false;
                    // Only ACTION_OUTSIDE closes the popup. Returning true consumes that event;
                    // other touches return false and are dispatched to the content normally.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                            mPopupWindow = null;
                            result = true;
                        }
                    }
                    return result;
                }
            });
        }
    }

    //弹出框显示时设置Activity背景透明度,消失时恢复
    public void setPopupWindowAttributes(final Activity activity,float showAlpha,final float dismissAlpha) {
        if (mPopupWindow != null) {
            // Dims the whole activity window at once, for example showAlpha 0.5f. The dismiss
            // listener later writes dismissAlpha, such as 1.0f.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            //显示时的背景透明度
            lp.alpha = showAlpha;
            activity.getWindow().setAttributes(lp);
            // Replaces any dismiss listener set earlier on this window.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    //设置屏幕消失,屏幕变亮
                    lp.alpha = dismissAlpha;
                    activity.getWindow().setAttributes(lp);
                }
            });
        }
    }



    /**
     * 使用building模式:PopupWindow创建使用
     */
    public static class Builder {
        /**
         * These fields hold the constructor arguments until builder() passes them on.
         */
        private Context context;
        private View mContentView;
        private View mParentView;
        private int mWidth;
        private int mHeight;
        private int mStyle;
        private boolean mFocusable;

        public Builder(Context context, View contentView, int width, int height, boolean focusable) {
            this.context = context;
            this.mContentView = contentView;
            this.mWidth = width;
            this.mHeight = height;
            this.mFocusable = focusable;
        }

        public Builder parentView(View parentView) {
            this.mParentView = parentView;
            return Builder.this;
        }

        public Builder animalStyle(int style) {
            this.mStyle = style;
            return Builder.this;
        }

        /**
         * parentView() must be called before this, because the constructor immediately shows the
         * popup over that view.
         */
        public PopupWindowManager builder() {
            return new PopupWindowManager(context, mParentView, mContentView, mWidth, mHeight, mStyle, mFocusable);
        }
    }

}
