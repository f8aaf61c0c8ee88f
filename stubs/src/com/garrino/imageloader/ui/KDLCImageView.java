// Replacement of the maker's library com.garrino.imageloader.ui (KDLCImageView): working replacement written from its callers.
package com.garrino.imageloader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that the app's image loader (BaseHttp.onLoadImage) fills. */
public class KDLCImageView extends ImageView {

    public KDLCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
