// Replaces com.sflin.csstextview.CSSTextView. Working replacement: a TextView that styles every
// occurrence of a part of its current text with spans (colour, size in sp, click). Call after
// setText; the styles add up until the next setText.
package com.sflin.csstextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CSSTextView extends TextView {

    public interface OnClickSpan {
        void onClick(String text);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSSTextView setTextArrColor(String part, int color) {
        return style(part, new SpanMaker() {
            public Object make() {
                return new ForegroundColorSpan(color);
            }
        });
    }

    public CSSTextView setTextArrSize(String part, int sizeSp) {
        return style(part, new SpanMaker() {
            public Object make() {
                return new AbsoluteSizeSpan(sizeSp, true);
            }
        });
    }

    public CSSTextView setTextClick(final String part, final OnClickSpan onClick) {
        setMovementMethod(LinkMovementMethod.getInstance());
        return style(part, new SpanMaker() {
            public Object make() {
                return new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onClick.onClick(part);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ds.linkColor);
                    }
                };
            }
        });
    }

    private interface SpanMaker {
        Object make();
    }

    private CSSTextView style(String part, SpanMaker maker) {
        if (part == null || part.isEmpty()) {
            return this;
        }
        SpannableString text = new SpannableString(getText());
        String plain = text.toString();
        for (int i = plain.indexOf(part); i >= 0; i = plain.indexOf(part, i + part.length())) {
            text.setSpan(maker.make(), i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        return this;
    }
}
