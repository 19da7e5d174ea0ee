/*
 * Cover-style page turn. drawMove places the two pages from the horizontal drag offset touchX −
 * startX, and startScroll lets the scroller carry touchX to where that offset completes or undoes
 * the turn. Going forward, the next page lies still under the current page as it moves left. Going
 * back, the previous page, drawn on nextBitmap, slides in over the current one.
 */
package com.zentadex.quatetix.ui.component.readview.animation;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 覆盖翻页
 * <p>
 * Turning forward, the current page slides off to the left over the next page. Turning back,
 * the previous page slides in from the left over the current one. The sliding page casts a
 * shadow from its right edge.
 */
public class CoverPageAnimation extends PageTurnAnimation {
    private static final int SHADOW_WIDTH = 30;

    private final GradientDrawable shadow;

    public CoverPageAnimation(int screenWidth, int screenHeight, View view, AnimationListener listener) {
        super(screenWidth, screenHeight, view, listener);
        shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66000000, 0x00000000});
        shadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float offset = touchX - startX;
        if (direction == Direction.NEXT) {
            // The current page moves left from 0 to -screenWidth.
            float left = Math.max(-screenWidth, Math.min(0, offset));
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.drawBitmap(curBitmap, left, 0, null);
            // The clamp keeps the page from going right of 0 or past a full width. Example: with
            // width 1080 and offset −300, the page sits at −300 and its shadow starts at 780.
            drawShadow(canvas, (int) left + screenWidth);
        } else {
            // The previous page comes in from -screenWidth to 0.
            float left = Math.max(-screenWidth, Math.min(0, offset - screenWidth));
            // The previous page starts a full width to the left. Example: a rightward drag of 300
            // on width 1080 puts it at −780, with its right edge and shadow at 300.
            canvas.drawBitmap(curBitmap, 0, 0, null);
            canvas.drawBitmap(nextBitmap, left, 0, null);
            drawShadow(canvas, (int) left + screenWidth);
        }
    }

    private void drawShadow(Canvas canvas, int edge) {
        // No shadow while the sliding page's right edge is at or beyond either side of the screen,
        // which is the start or end of a turn.
        if (edge <= 0 || edge >= screenWidth) {
            return;
        }
        shadow.setBounds(edge, 0, edge + SHADOW_WIDTH, screenHeight);
        shadow.draw(canvas);
    }

    @Override
    protected void startScroll() {
        // The offset touchX - startX runs to -screenWidth (forward) or screenWidth (back); an
        // abandoned turn runs back to 0.
        float target;
        if (cancel) {
            target = startX;
        } else if (direction == Direction.NEXT) {
            target = startX - screenWidth;
        } else {
            target = startX + screenWidth;
        }
        // The distance passed is what remains from the current touch point. Example: startX 900,
        // touchX 600, forward on width 1080 gives a target of −180 and a distance of −780.
        scrollBy((int) (target - touchX), 0);
    }
}
