/*
 * Renders views into ARGB_8888 bitmaps, either after forcing an exact size through layoutExactly
 * or at the size the view already has, and reads a view's position on screen.
 */
package com.zentadex.quatetix.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * View 工具类：把 View 绘制成 Bitmap、取位置
 */
public class ViewUtils {

    /**
     * Measures and lays the view out at exactly width × height, then draws it on a bitmap filled
     * with the background color. The bitmap is scaled by the factor (1.0 keeps the size).
     */
    public static Bitmap createBitmap(View view, int backgroundColor, int width, int height, float scale) {
        layoutExactly(view, width, height);
        // Each side is scaled by the factor and is at least 1 px, so 1080 × 1920 at 0.5 gives 540
        // × 960, and a scale of 0 gives 1 × 1.
        int bitmapWidth = Math.max(1, (int) (width * scale));
        int bitmapHeight = Math.max(1, (int) (height * scale));
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // Filling first makes the transparent parts of the view show the background color in the
        // result.
        bitmap.eraseColor(backgroundColor);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled instead of the view, so the view keeps its layout size and is drawn
        // smaller or larger.
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Like {@link #createBitmap(View, int, int, int, float)} with a transparent background and no
     * scaling.
     */
    public static Bitmap createViewBitmap(View view, int width, int height) {
        layoutExactly(view, width, height);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the view at its current size.
     */
    public static Bitmap captureView(View view) {
        // No measuring is done here, so a view that has not been laid out is 0 × 0 and yields a
        // blank 1 × 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void layoutExactly(View view, int width, int height) {
        // Measuring and laying out directly lets a view that is not attached to a window be drawn.
        // On an attached view this replaces the current layout until the next layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Writes the view's position on screen into location (x, y).
     */
    public static void getLocationOnScreen(View view, int[] location) {
        view.getLocationOnScreen(location);
    }

    /**
     * Same as {@link #getLocationOnScreen(View, int[])}.
     */
    public static void getLocation(View view, int[] location) {
        view.getLocationOnScreen(location);
    }
}
