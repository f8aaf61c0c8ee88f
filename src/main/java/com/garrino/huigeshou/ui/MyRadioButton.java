/*
 * RadioButton that sets an icon as its top compound drawable, giving it a bounds size first.
 */
package com.garrino.huigeshou.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Bottom tab button whose icon is set as the top compound drawable.
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopDrawable(Drawable d) {
        if (d != null) {
            // 24 dp rounded to pixels; at density 3 this gives 72.5, truncated to 72.
            int size = (int) (24 * getResources().getDisplayMetrics().density + 0.5f);
            // setCompoundDrawables draws with the bounds already on the drawable, so a drawable
            // with no intrinsic size, such as a plain colour, falls back to the 24 dp square.
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : size;
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : size;
            d.setBounds(0, 0, w, h);
        }
        // Passing null clears the top icon, and because null is also passed for the other three
        // sides, they are cleared on every call.
        setCompoundDrawables(null, d, null, null);
    }
}
