/*
 * Represents one page of a chapter after the reader splits it for display. It implements
 * MultiItemEntity so a list adapter can pick the view type from getItemType. Layout data lives in
 * public fields written directly by the code that builds pages. The chapter, unseal info and end
 * link are held by reference through setters, so a change to a shared ChapterBean shows on every
 * page that holds it.
 */
package com.zentadex.quatetix.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 阅读器分页后的一页。itemType 1 表示章节名条目，0 表示正文页
 */
public class ChapterPageBean implements MultiItemEntity {
    public int position; // 页在本章中的位置
    public String title;
    public String pageContent;
    public int titleLines; // 标题占的行数
    public List<LineBean> lines;
    public List<ParagraphBean> paragraphBeans;
    public boolean isFirstChapter; // 第一章的封面页
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean isSeal; // 封印页
    public boolean isVip;
    public boolean isSubscribe;
    /**
     * Defaults to 0, a body page, until setItemType is called.
     */
    private int itemType;
    private ChapterBean chapterBean;
    private UnsealBean unsealBean;
    private ChapterLinkBean linkBean;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ChapterBean getChapterBean() {
        return chapterBean;
    }

    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }

    public UnsealBean getUnsealBean() {
        return unsealBean;
    }

    public void setUnsealBean(UnsealBean unsealBean) {
        this.unsealBean = unsealBean;
    }

    public ChapterLinkBean getLinkBean() {
        return linkBean;
    }

    public void setLinkBean(ChapterLinkBean linkBean) {
        this.linkBean = linkBean;
    }
}
