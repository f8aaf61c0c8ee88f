// Replacement of the maker's library com.garrino.sdk.component.interfaces (NoDoubleClickListener): working replacement written from its callers.
package com.garrino.sdk.component.interfaces;

import android.os.SystemClock;
import android.view.View;

/** Forwards a click to onNoDoubleClick unless this listener accepted one less than 1000 ms before. */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = Long.MIN_VALUE / 2;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
