/*
 * Page transformer that scales each page by its distance from the centre: the page at position 0
 * is full size, and pages at ±1 or farther shrink to MIN_SCALE.
 */
package com.garrino.huigeshou.ui.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that shows the centred page full size and the side pages smaller.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Positions beyond ±1 are clamped, so pages far off screen stay at 0.85 and do not shrink
        // further.
        float p = Math.min(1f, Math.abs(position));
        // Linear between 1 and 0.85; at position 0.5 the scale is 1 - 0.15 * 0.5 = 0.925.
        float scale = 1f - (1f - MIN_SCALE) * p;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
