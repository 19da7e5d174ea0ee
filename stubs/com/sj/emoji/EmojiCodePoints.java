// Stand-in for AndroidEmoji (com.sj.emoji.EmojiCodePoints).
package com.sj.emoji;

public final class EmojiCodePoints {

    private EmojiCodePoints() {
    }

    /** The text of one Unicode code point (a surrogate pair above 0xFFFF). */
    public static String fromCodePoint(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
