/*
 * Returns a still-usable bitmap cached in a view tag, and turns drawables into bitmaps.
 */
package com.zentadex.quatetix.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Bitmap 缓存与转换
 */
public class ViewBitmapUtils {

    /**
     * @return the bitmap stored on the view under the tag key, or null when there is none (or the
     * stored one was recycled)
     */
    public static Bitmap getTagBitmap(View view, int key) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(key);
        // A recycled bitmap counts as missing, so callers build a new one instead of drawing a
        // freed bitmap, which would throw.
        if (tag instanceof Bitmap && !((Bitmap) tag).isRecycled()) {
            return (Bitmap) tag;
        }
        return null;
    }

    /**
     * Draws the drawable at its intrinsic size (1 × 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The drawable's own bitmap is returned, not a copy, so recycling the result also
            // empties the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size, such as a ColorDrawable, which reports -1, gets a 1 ×
        // 1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the bounds of the caller's drawable as a side effect.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
