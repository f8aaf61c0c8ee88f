/*
 * Keeps the DisplayMetrics handed to init in a single shared instance.
 */
package com.garrino.huigeshou.util;

import android.util.DisplayMetrics;

/**
 * Keeps the screen metrics MainActivity reads at start.
 */
public class UIDisplayAdaptiveUtil {
    private static final UIDisplayAdaptiveUtil INSTANCE = new UIDisplayAdaptiveUtil();
    private DisplayMetrics metrics;

    public static UIDisplayAdaptiveUtil getInstance() {
        return INSTANCE;
    }

    public void init(DisplayMetrics dm) {
        // A later call replaces the earlier metrics.
        metrics = dm;
    }
}
