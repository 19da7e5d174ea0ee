/*
 * Sets a TextView's typeface from an asset path. Loaded typefaces are kept in a static map keyed
 * by that path, so each asset is read once for the whole process and shared by all views.
 */
package com.zentadex.quatetix.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体工具类
 * Applies a font from the app's assets (e.g. "fonts/DIN-Bold.otf"). Each font is loaded once. When
 * the asset cannot be loaded the TextView keeps its font.
 */
public class FontUtils {

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static void setFont(TextView textView, String assetPath) {
        if (textView == null) {
            return;
        }
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            try {
                // createFromAsset throws a RuntimeException for a missing or unreadable asset.
                // Nothing is cached in that case, so the next call tries to load it again.
                typeface = Typeface.createFromAsset(textView.getContext().getAssets(), assetPath);
            } catch (RuntimeException e) {
                return;
            }
            cache.put(assetPath, typeface);
        }
        textView.setTypeface(typeface);
    }

    /**
     * Same as {@link #setFont(TextView, String)}.
     */
    public static void setTypeface(TextView textView, String assetPath) {
        setFont(textView, assetPath);
    }
}
