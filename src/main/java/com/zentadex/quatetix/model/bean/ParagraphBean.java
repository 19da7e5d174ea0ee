/*
 * One paragraph in the reader, with its index, its lines, its full text and the tap area of its
 * comment bubble. A paragraph can span pages: addStringdata collects the pieces shown on a page,
 * while wholeContent and lines are public and are set directly.
 */
package com.zentadex.quatetix.model.bean;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读器中的一个段落：文字、所占的行和段评气泡的点击区域
 */
public class ParagraphBean {
    private int index; // 段落序号
    private boolean separated; // 是否跨页
    /**
     * Stays null until setRectF is called, so getRectF can return null.
     */
    private RectF rectF;
    private List<String> stringData = new ArrayList<>();
    public List<LineBean> lines;
    public String wholeContent; // 整段文字

    public int getIndex() {
        return index;
    }

    /**
     * The setter is named setParagraphIndex while the getter is getIndex, and both act on index.
     */
    public void setParagraphIndex(int index) {
        this.index = index;
    }

    public void setSeparated(boolean separated) {
        this.separated = separated;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    /**
     * 追加本页上属于这一段的文字。
     */
    public void addStringdata(String text) {
        // Appends without checks, keeping duplicates and null. Nothing here removes entries, so
        // the list only grows.
        stringData.add(text);
    }
}
