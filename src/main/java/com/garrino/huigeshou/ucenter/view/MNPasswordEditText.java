/*
 * EditText for a pay password that draws its own look. The constructor allows digits only, caps
 * the text at six characters with a length filter, hides the cursor and clears the background.
 * onDraw then splits the width into six outlined boxes and puts a filled dot in one box per
 * character. It does not call super.onDraw, so the typed text itself is never drawn; only the dots
 * show how many characters have been entered.
 */
package com.garrino.huigeshou.ucenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Pay-password field: at most six digits, drawn as six boxes with a dot for each typed digit.
 */
public class MNPasswordEditText extends EditText {
    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters from XML, so LENGTH is the only limit on what reaches
        // the field.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        // 44 dp, scaled by screen density so the boxes stay tall enough to tap.
        setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.parseColor("#cccccc"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box gets an equal share of the width, for example 600 px wide gives six boxes of
        // 100 px.
        float w = getWidth() / (float) LENGTH;
        float h = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            // The box edges are inset by 1 px so the 2 px stroke of neighbouring boxes does not
            // overlap and none is clipped at the view's edges.
            canvas.drawRect(i * w + 1, 1, (i + 1) * w - 1, h - 1, boxPaint);
        }
        int n = Math.min(LENGTH, length());
        // The dot radius is an eighth of the smaller box side; with w 100 and h 120 it is 12.5 px.
        float r = Math.min(w, h) / 8f;
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(i * w + w / 2, h / 2, r, dotPaint);
        }
    }
}
