/*
 * Title bar built in code: a 48 dp left image button, a single-line title centred on the whole
 * bar, a right text button and a one-pixel divider along the bottom. The two buttons start hidden
 * and become visible only when their show method attaches a click listener. The setters change
 * only content, so setting an icon or text on a hidden button does not show it. dp() turns dp
 * values into pixels, rounding to nearest.
 */
package com.garrino.huigeshou.ui.title;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: left image button (hidden until showLeftButton), centred title, right text button
 * (hidden until showRightButton) and a bottom divider line.
 */
public class TitleView extends RelativeLayout {
    private ImageButton leftButton;
    private TextView titleText;
    private TextView rightButton;
    private View bottomLine;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        // A background set in XML is applied by the super constructor, so white is used only when
        // none was given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        leftButton = new ImageButton(context);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        leftButton.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(48), dp(48));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftButton, lp);

        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar and not between the buttons, so a long title can
        // run under them.
        lp.addRule(CENTER_IN_PARENT);
        addView(titleText, lp);

        rightButton = new TextView(context);
        rightButton.setTextColor(Color.parseColor("#333333"));
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightButton.setPadding(dp(12), dp(12), dp(12), dp(12));
        rightButton.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightButton, lp);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The divider is 1 pixel thick, not 1 dp, so it stays a hairline on every density.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lp);
    }

    private int dp(int v) {
        // Adding 0.5 before truncating rounds to nearest; at density 1.5, 48 dp gives 72.5, which
        // becomes 72 px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setLeftImageButton(int drawableRes) {
        leftButton.setImageResource(drawableRes);
    }

    public void showLeftButton(View.OnClickListener listener) {
        leftButton.setVisibility(VISIBLE);
        leftButton.setOnClickListener(listener);
    }

    public void setRightTextButton(String text) {
        rightButton.setText(text);
    }

    public void showRightButton(View.OnClickListener listener) {
        rightButton.setVisibility(VISIBLE);
        rightButton.setOnClickListener(listener);
    }

    public void hideBottomLine() {
        bottomLine.setVisibility(GONE);
    }
}
