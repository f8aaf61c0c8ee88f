// Replaces com.canyinghao.caneffect.CanShadowDrawable. Working replacement: a background that
// fills the view inside the offsets with bgColor and draws a blurred shadow of shadowColor
// around it. Builder.on(view)...create() pads the view by the offsets and sets the drawable.
package com.canyinghao.caneffect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CanShadowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Builder b;

    private CanShadowDrawable(Builder b) {
        this.b = b;
        paint.setColor(b.bgColor);
        if (b.shadowRange > 0) {
            paint.setShadowLayer(b.shadowRange, 0, 0, b.shadowColor);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        rect.set(bounds.left + b.offsetLeft, bounds.top + b.offsetTop,
                bounds.right - b.offsetRight, bounds.bottom - b.offsetBottom);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final View view;
        private int bgColor = Color.WHITE;
        private int shadowColor = 0x80999999;
        private float shadowRange;
        private float offsetTop, offsetBottom, offsetLeft, offsetRight;

        private Builder(View view) {
            this.view = view;
        }

        public static Builder on(View view) {
            return new Builder(view);
        }

        public Builder bgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder shadowColor(int color) {
            shadowColor = color;
            return this;
        }

        public Builder shadowRange(float range) {
            shadowRange = range;
            return this;
        }

        public Builder offsetTop(float v) {
            offsetTop = v;
            return this;
        }

        public Builder offsetBottom(float v) {
            offsetBottom = v;
            return this;
        }

        public Builder offsetLeft(float v) {
            offsetLeft = v;
            return this;
        }

        public Builder offsetRight(float v) {
            offsetRight = v;
            return this;
        }

        public CanShadowDrawable create() {
            CanShadowDrawable drawable = new CanShadowDrawable(this);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setPadding(view.getPaddingLeft() + (int) offsetLeft, view.getPaddingTop() + (int) offsetTop,
                    view.getPaddingRight() + (int) offsetRight, view.getPaddingBottom() + (int) offsetBottom);
            view.setBackground(drawable);
            return drawable;
        }
    }
}
