/*
 * Layout that holds two faces and shows one at a time: child 0 is the front and child 1 the back.
 * onFinishInflate hides the back once the XML children exist, so the front shows first. rotation()
 * hides the current face at once, shows the other and turns it from edge-on (-90 degrees) to flat
 * over 200 ms. showingBack records which face is showing.
 */
package com.garrino.huigeshou.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Two-faced card: the first child in XML is the front face, the second the back face. Only one
 * face shows at a time; rotation() flips to the other one with a short turn.
 */
public class FlipView extends RelativeLayout {
    private boolean showingBack;

    public FlipView(Context context) {
        super(context);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation because the children do not exist before it; with fewer than two
        // children there is nothing to hide.
        if (getBackView() != null) {
            getBackView().setVisibility(GONE);
        }
    }

    public View getFrontView() {
        return getChildAt(0);
    }

    public View getBackView() {
        return getChildAt(1);
    }

    public void rotation() {
        // rotation() needs both children, because it uses whichever face is not showing as the one
        // to show.
        final View hide = showingBack ? getBackView() : getFrontView();
        final View show = showingBack ? getFrontView() : getBackView();
        // The flag changes before the animation, so a second call during the 200 ms turn swaps
        // back right away.
        showingBack = !showingBack;
        hide.setVisibility(GONE);
        show.setVisibility(VISIBLE);
        // Starting at -90 degrees the new face is edge-on and invisible, so it appears to turn in
        // from the side.
        show.setRotationY(-90f);
        show.animate().rotationY(0f).setDuration(200).start();
    }
}
