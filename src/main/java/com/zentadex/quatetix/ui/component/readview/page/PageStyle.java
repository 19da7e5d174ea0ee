/*
 * Maps each reading background to four colour resource ids, fixed per constant and read through
 * the getters. TextSelector resolves the font and background ids with ContextCompat.getColor when
 * it repaints highlighted text.
 */
package com.zentadex.quatetix.ui.component.readview.page;

import androidx.annotation.ColorRes;

import com.zentadex.quatetix.R;

/**
 * 阅读背景样式
 * <p>
 * Each style holds colour resource ids: text, page background, the status tips (chapter name, page
 * number, battery, time) and the filled paragraph-comment bubble used in scroll mode. NIGHT is
 * used while night mode is on and is never saved as the day style.
 */
public enum PageStyle {
    /**
     * The arguments are in the order font, background, tip, paragraph; the four day styles differ
     * only in the background.
     */
    BG_0(R.color.read_text_color_1, R.color.read_bg_0, R.color.gray_text, R.color.read_paragraph_comment_bg),
    BG_1(R.color.read_text_color_1, R.color.read_bg_1, R.color.gray_text, R.color.read_paragraph_comment_bg),
    BG_2(R.color.read_text_color_1, R.color.read_bg_2, R.color.gray_text, R.color.read_paragraph_comment_bg),
    BG_3(R.color.read_text_color_1, R.color.read_bg_3, R.color.gray_text, R.color.read_paragraph_comment_bg),
    /**
     * NIGHT reuses its text colour for the paragraph-comment bubble.
     */
    NIGHT(R.color.read_text_color_night, R.color.windowBackgroundBlack, R.color.black_normal, R.color.read_text_color_night);

    private final int fontColor;
    private final int bgColor;
    private final int tipColor;
    private final int paraColor;

    PageStyle(@ColorRes int fontColor, @ColorRes int bgColor, @ColorRes int tipColor, @ColorRes int paraColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
        this.tipColor = tipColor;
        this.paraColor = paraColor;
    }

    @ColorRes
    public int getFontColor() {
        return fontColor;
    }

    @ColorRes
    public int getBgColor() {
        return bgColor;
    }

    @ColorRes
    public int getTipColor() {
        return tipColor;
    }

    @ColorRes
    public int getParaColor() {
        return paraColor;
    }
}
