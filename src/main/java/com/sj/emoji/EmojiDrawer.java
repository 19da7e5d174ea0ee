/*
 * Contract for drawing an emoji code into a spannable text range.
 */
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

public abstract interface EmojiDrawer {
    public abstract void draw(Context context, Spannable text, final String code, int begin, int end, int firstLine);
}
