/*
 * Draws the curl page turn from the pulled corner (cornerY), the folding point (foldX, plus touchY
 * unless straightFold holds) and the two bitmaps picked by direction. drawFold cuts the screen
 * along the fold with clipHalf, then draws the page below, the flat part of the front page, a
 * shadow and the mirrored back. startScroll sets where the scroller carries the touch point, so
 * that after the finger lifts the fold either finishes or returns.
 */
package com.zentadex.quatetix.ui.component.readview.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

/**
 * 仿真翻页
 * <p>
 * The page is folded along the perpendicular bisector of the segment from the pulled corner to
 * the folding point. The part on the corner's side is lifted: where it was, the page below shows
 * with a shadow along the fold, and its mirror image over the fold is the back of the page.
 * <p>
 * Turning forward, the current page is folded and the folding point follows the finger; a
 * gesture that starts in the middle third of the height folds straight down the page. Turning
 * back, the previous page is laid down from the left by a straight fold.
 */
public class SimulationPageAnimation extends PageTurnAnimation {
    private static final int SHADOW_WIDTH = 40;

    private final Paint backPaint;
    private final Paint shadowPaint;
    private final Matrix mirror = new Matrix();
    private final float[] mirrorValues = new float[9];

    public SimulationPageAnimation(int screenWidth, int screenHeight, View view, AnimationListener listener) {
        super(screenWidth, screenHeight, view, listener);
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The corner pulled: the bottom right, or the top right when the gesture starts in the upper
     * half.
     */
    private float cornerY() {
        return direction == Direction.NEXT && startY < screenHeight / 2f ? 0 : screenHeight;
    }

    /**
     * A straight fold keeps the folding point level with the corner.
     */
    private boolean straightFold() {
        // Example with screenHeight 1920: a forward gesture starting at a y between 640 and 1280
        // folds straight, and a turn back always does.
        return direction != Direction.NEXT || (startY > screenHeight / 3f && startY < screenHeight * 2 / 3f);
    }

    /**
     * x of the folding point. Turning back, the drag distance is doubled from -screenWidth, so
     * the previous page starts fully folded away and lies flat after a drag of half the width.
     */
    private float foldX() {
        if (direction == Direction.NEXT) {
            return touchX;
        }
        // Example with screenWidth 1080 and startX 100: touchX 370 gives 540 - 1080 = -540 and
        // touchX 1180 gives 1080 (no fold); the clamp holds a drag back past startX at -1080.
        float x = (touchX - startX) * 2 - screenWidth;
        return Math.max(-screenWidth, Math.min(screenWidth, x));
    }

    @Override
    protected void drawMove(Canvas canvas) {
        float cornerX = screenWidth;
        float cornerY = cornerY();
        float foldX = foldX();
        float foldY = straightFold() ? cornerY : touchY;
        if (direction == Direction.NEXT) {
            // Turning forward folds the page on screen (curBitmap) to uncover nextBitmap; turning
            // back folds nextBitmap over curBitmap.
            drawFold(canvas, curBitmap, nextBitmap, cornerX, cornerY, foldX, foldY);
        } else {
            drawFold(canvas, nextBitmap, curBitmap, cornerX, cornerY, foldX, foldY);
        }
    }

    /**
     * @param front the page being folded
     * @param below the page uncovered by the fold
     */
    private void drawFold(Canvas canvas, Bitmap front, Bitmap below, float cornerX, float cornerY, float foldX, float foldY) {
        float dx = foldX - cornerX;
        float dy = foldY - cornerY;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        // A folding point within a pixel of the corner means no fold, and the normal below would
        // otherwise divide by almost zero.
        if (length < 1) {
            canvas.drawBitmap(front, 0, 0, null);
            return;
        }
        // The fold line passes through the midpoint with the unit normal (nx, ny), which points
        // away from the corner.
        float midX = (cornerX + foldX) / 2;
        float midY = (cornerY + foldY) / 2;
        float nx = dx / length;
        float ny = dy / length;
        // Example on a 1080 by 1920 screen with corner (1080, 1920) and folding point (540, 1920):
        // the fold is x = 810, flat is x < 810 and lifted is x > 810.
        Path flat = clipHalf(midX, midY, nx, ny, true);
        Path lifted = clipHalf(midX, midY, nx, ny, false);

        canvas.drawBitmap(below, 0, 0, null);
        canvas.save();
        canvas.clipPath(flat);
        canvas.drawBitmap(front, 0, 0, null);
        canvas.restore();

        // Shadow on the uncovered page along the fold.
        canvas.save();
        canvas.clipPath(lifted);
        shadowPaint.setShader(new LinearGradient(midX, midY, midX - nx * SHADOW_WIDTH, midY - ny * SHADOW_WIDTH,
                0x55000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, screenWidth, screenHeight, shadowPaint);
        canvas.restore();

        // The back of the lifted part: its mirror image over the fold, in the page's own
        // background colour and slightly darker.
        float k = nx * midX + ny * midY;
        mirrorValues[0] = 1 - 2 * nx * nx;
        mirrorValues[1] = -2 * nx * ny;
        mirrorValues[2] = 2 * nx * k;
        mirrorValues[3] = -2 * nx * ny;
        mirrorValues[4] = 1 - 2 * ny * ny;
        mirrorValues[5] = 2 * ny * k;
        mirrorValues[6] = 0;
        mirrorValues[7] = 0;
        mirrorValues[8] = 1;
        mirror.setValues(mirrorValues);
        Path back = new Path();
        lifted.transform(mirror, back);
        backPaint.setShader(null);
        // The back is filled with the front page's pixel at its left edge, halfway down, and then
        // overlaid with translucent black.
        backPaint.setColor(front.getPixel(0, front.getHeight() / 2));
        canvas.drawPath(back, backPaint);
        backPaint.setColor(0x1A000000);
        canvas.drawPath(back, backPaint);
    }

    /**
     * The part of the page on one side of the line through (px, py) with normal (nx, ny): the
     * side the normal points to when {@code positive}, otherwise the other side.
     */
    private Path clipHalf(float px, float py, float nx, float ny, boolean positive) {
        // Clips the screen rectangle to a half-plane corner by corner. s is each corner's signed
        // distance along the normal, and corners with s >= 0 are kept. An edge whose ends lie on
        // different sides adds its crossing point at t = s1 / (s1 - s2). Example: for x = 810 with
        // normal (-1, 0), the edge (0, 0) to (1080, 0) has s 810 and -270, so t = 0.75.
        float[] xs = {0, screenWidth, screenWidth, 0};
        float[] ys = {0, 0, screenHeight, screenHeight};
        Path path = new Path();
        boolean first = true;
        for (int i = 0; i < 4; i++) {
            float x1 = xs[i];
            float y1 = ys[i];
            float x2 = xs[(i + 1) % 4];
            float y2 = ys[(i + 1) % 4];
            float s1 = (x1 - px) * nx + (y1 - py) * ny;
            float s2 = (x2 - px) * nx + (y2 - py) * ny;
            if (!positive) {
                s1 = -s1;
                s2 = -s2;
            }
            if (s1 >= 0) {
                if (first) {
                    path.moveTo(x1, y1);
                    first = false;
                } else {
                    path.lineTo(x1, y1);
                }
            }
            if ((s1 >= 0) != (s2 >= 0)) {
                float t = s1 / (s1 - s2);
                float x = x1 + t * (x2 - x1);
                float y = y1 + t * (y2 - y1);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        // If no corner is kept and no edge crosses, the path is empty, and clipping to it draws
        // nothing.
        path.close();
        return path;
    }

    @Override
    protected void startScroll() {
        float cornerY = cornerY();
        if (direction == Direction.NEXT) {
            // The folding point goes to -screenWidth (the page is turned over) or back to the
            // corner (abandoned).
            float targetX = cancel ? screenWidth : -screenWidth;
            scrollBy((int) (targetX - touchX), (int) (cornerY - touchY));
        } else {
            // foldX() reaches screenWidth (flat) at startX + screenWidth and -screenWidth at
            // startX.
            float targetX = cancel ? startX : startX + screenWidth;
            // Example: startX 100 and touchX 500 on a 1080-wide screen, not abandoned: dx = 1180 -
            // 500 = 680, which takes 400 * 680 / 1080 = 251 ms.
            scrollBy((int) (targetX - touchX), 0);
        }
    }
}
