// Replaces com.github.florent37.viewanimator.AnimationBuilder. Working replacement: collects
// ObjectAnimators for the views (only the animations this project uses).
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;

    AnimationBuilder(View[] views) {
        this.views = views;
    }

    /** Jumps up and falls back twice. */
    public AnimationBuilder bounce() {
        for (View v : views) {
            float h = 30 * v.getResources().getDisplayMetrics().density;
            animators.add(ObjectAnimator.ofFloat(v, "translationY", 0, 0, -h, 0, -h / 2, 0, 0));
        }
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Returns nothing here, while the library's start() returns the ViewAnimator it plays, which
     * callers can keep to cancel it.
     */
    public void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.start();
    }
}
