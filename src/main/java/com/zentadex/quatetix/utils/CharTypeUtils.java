/*
 * Classifies a single char by looking it up in fixed punctuation strings with a linear indexOf
 * search. The sets overlap, so one char can pass several tests: '(' is both left punctuation and
 * English punctuation.
 */
package com.zentadex.quatetix.utils;

/**
 * 标点类型判断（排版时用于避头尾）
 * Left punctuation opens (may not end a line): （《“‘【「〈([{. Right punctuation closes (may not
 * start a line): ，。、；：？！）》”’】」〉…—,.;:?!)]}.
 */
public class CharTypeUtils {

    private static final String LEFT = "（《“‘【「〈([{";
    /**
     * "…" and "—" are single chars here, so each half of a doubled ellipsis or dash matches on its
     * own.
     */
    private static final String RIGHT = "，。、；：？！）》”’】」〉…—,.;:?!)]}";
    private static final String CHINESE = "，。、；：？！（）《》“”‘’【】「」〈〉…—·";
    private static final String ENGLISH = ",.;:?!()[]{}'\"-";

    public static boolean isLeftPunctuation(char c) {
        return LEFT.indexOf(c) >= 0;
    }

    public static boolean isRightPunctuation(char c) {
        return RIGHT.indexOf(c) >= 0;
    }

    public static boolean isChinesePunctuation(char c) {
        return CHINESE.indexOf(c) >= 0;
    }

    public static boolean isEnglishPunctuation(char c) {
        return ENGLISH.indexOf(c) >= 0;
    }
}
