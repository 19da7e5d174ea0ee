/*
 * One laid-out line of reader text, with its string, baseline, per-character entries and four
 * corner points. Each call to append adds a PointCharBean, so charBeans keeps the order of those
 * calls. The corner points are public, and getCharBeans hands out the live list, so every caller
 * shares one mutable state.
 */
package com.zentadex.quatetix.model.bean;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读器排版的一行：文字、基线、逐字位置和四角坐标
 */
public class LineBean {
    private String lineString;
    private float baseline;
    private boolean title; // 是否为标题行
    private boolean hasUnseal; // 行尾是否带拆封按钮
    private ParagraphBean curParagraphBean; // 段落最后一行所属的段落
    /**
     * Starts empty and is never replaced, because there is no setter for it. getCharBeans returns
     * this same list, so changes made through it show up here.
     */
    private List<PointCharBean> charBeans = new ArrayList<>();
    /**
     * The four corner points are public and stay null until something assigns them.
     */
    public Point topLeft;
    public Point topRight;
    public Point bottomLeft;
    public Point bottomRight;

    public String getLineString() {
        return lineString;
    }

    public void setLineString(String lineString) {
        this.lineString = lineString;
    }

    public float getBaseline() {
        return baseline;
    }

    public void setBaseline(float baseline) {
        this.baseline = baseline;
    }

    public boolean isTitle() {
        return title;
    }

    public boolean isHasUnseal() {
        return hasUnseal;
    }

    public void setHasUnseal(boolean hasUnseal) {
        this.hasUnseal = hasUnseal;
    }

    public ParagraphBean getCurParagraphBean() {
        return curParagraphBean;
    }

    public void setCurParagraphBean(ParagraphBean curParagraphBean) {
        this.curParagraphBean = curParagraphBean;
    }

    public List<PointCharBean> getCharBeans() {
        return charBeans;
    }

    /**
     * Adds to the end without any checks, so duplicates and null are accepted.
     */
    public void append(PointCharBean charBean) {
        charBeans.add(charBean);
    }
}
