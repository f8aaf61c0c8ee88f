// Replaces com.github.florent37.viewanimator.ViewAnimator. Working replacement over
// ObjectAnimator: animate(views) gives an AnimationBuilder; start() plays it.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.List;

public class ViewAnimator {
    private final AnimatorSet set = new AnimatorSet();

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    ViewAnimator(List<Animator> animators, long duration) {
        set.playTogether(animators);
        set.setDuration(duration);
    }

    public ViewAnimator start() {
        set.start();
        return this;
    }

    public void cancel() {
        set.cancel();
    }
}
