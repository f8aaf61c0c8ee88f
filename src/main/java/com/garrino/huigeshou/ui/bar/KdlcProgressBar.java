/*
 * Horizontal bar that fills getWidth() * progress / 100 of its width in a fixed colour.
 * setAnimProgress2 cancels any running animation and animates progress from its current value to
 * the target over 200 ms, redrawing on each frame. A target of 100 or more hides the bar and
 * resets progress to 0 once the animation ends. Any target below 100 makes the bar visible first.
 */
package com.garrino.huigeshou.ui.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin page-load bar. setAnimProgress2 moves it to the given percent; at 100 it hides.
 */
public class KdlcProgressBar extends View {
    private final Paint paint = new Paint();
    private float progress;
    private ValueAnimator animator;

    public KdlcProgressBar(Context context) {
        this(context, null);
    }

    public KdlcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#fd6635"));
    }

    public void setAnimProgress2(final int target) {
        if (animator != null) {
            // Cancelling runs the old animator's end listener, so a cancelled run to 100 hides the
            // bar and resets progress to 0 before the new animation reads progress below.
            animator.cancel();
        }
        // A target of 100 leaves visibility as it is, so a bar that is already hidden stays
        // hidden.
        if (target < 100) {
            setVisibility(VISIBLE);
        }
        // Starting from the current progress keeps the bar from jumping back; moving from 30 to 80
        // passes through every value between.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                progress = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // The target is captured in the closure, so only an animation aimed at 100 or more
                // hides the bar at its end.
                if (target >= 100) {
                    setVisibility(GONE);
                    progress = 0;
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example a 1000 px wide view at progress 40 fills 400 px from the left.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
