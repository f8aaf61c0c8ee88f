/*
 * Reads the status bar height from the system resources and converts dp to px.
 */
package com.garrino.huigeshou.util;

import android.content.Context;

import com.garrino.utils.ConvertUtil;

/**
 * Screen measures.
 */
public class Tool {

    /** The status bar height in px (0 when the system does not name one). */
    public static int getStatusBarHeight(Context context) {
        // Looks the system dimension up by name at runtime; 0 means the name was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        return ConvertUtil.dip2px(context, dp);
    }
}
