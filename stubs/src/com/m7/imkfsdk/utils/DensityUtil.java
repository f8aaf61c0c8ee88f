// Stand-in for com.m7.imkfsdk.utils.DensityUtil (7moor chat UI module): dp to px with the
// system display density.
package com.m7.imkfsdk.utils;

import android.content.res.Resources;

public class DensityUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
