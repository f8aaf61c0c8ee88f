// Replaces com.github.florent37.viewanimator.ViewAnimator. Working replacement over
// ObjectAnimator: animate(views) gives an AnimationBuilder; start() plays it.
package com.github.florent37.viewanimator;

import android.view.View;

public class ViewAnimator {
    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }
}
