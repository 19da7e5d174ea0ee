/*
 * One selectable page of audiobook chapters for download, with an index, a label and the chapter
 * list. select is the only mutable flag and starts false.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 听书下载的一页选集（每页 50 集）
 */
public class ListenBookDownloadPageBean {
    private int index;
    private String textLabel; // 例如 1~50
    private List<ChapterListBean> chapterListBeans;
    private boolean select;

    /**
     * Stores the chapter list itself, not a copy, so later edits by the caller show through
     * getChapterListBeans.
     */
    public ListenBookDownloadPageBean(int index, String textLabel, List<ChapterListBean> chapterListBeans) {
        this.index = index;
        this.textLabel = textLabel;
        this.chapterListBeans = chapterListBeans;
    }

    public String getTextLabel() {
        return textLabel;
    }

    public List<ChapterListBean> getChapterListBeans() {
        return chapterListBeans;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
