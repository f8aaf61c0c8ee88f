// Replacement of the maker's library com.garrino.utils (ViewUtil): working replacement written from its callers.
package com.garrino.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.garrino.sdk.component.ui.dailog.AlertDialog;
import com.garrino.sdk.component.ui.dailog.OnDialogClickEvent;

public class ViewUtil {

    private static Dialog loading;

    /** Shows the modal loading indicator (a Dialog holding a ProgressBar); hideLoading() hides it. */
    public static void showLoading(Context context) {
        hideLoading();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loading = dialog;
        dialog.show();
    }

    /** Hides the loading indicator; does nothing when none is showing. */
    public static void hideLoading() {
        Dialog dialog = loading;
        loading = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window of a finished activity is already gone
            }
        }
    }

    /** Enlarges the view's touch area by the given px on each side (through its parent's TouchDelegate). */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** versionName of the app, from its manifest. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("the app's own package is not installed", e);
        }
    }

    /**
     * A dialog with title, message, an OK button (calls onConfirm) and a cancel button (calls onCancel).
     * A null cancelText means no cancel button. The int is a style selector; only 0 is used.
     */
    public static void showAlertDialog(Activity activity, int style, String title, String msg, String cancelText, String okText,
                                       final OnDialogClickEvent event) {
        AlertDialog dialog = new AlertDialog(activity).builder().setCancelable(false).setTitle(title).setMsg(msg).setPositiveBold()
                .setPositiveButton(okText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (event != null) {
                            event.onConfirm();
                        }
                    }
                });
        if (cancelText != null) {
            dialog.setNegativeButton(cancelText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (event != null) {
                        event.onCancel();
                    }
                }
            });
        }
        dialog.show();
    }

    /** The device id (Settings.Secure ANDROID_ID). */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The external storage root, without a trailing "/". */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }
}
