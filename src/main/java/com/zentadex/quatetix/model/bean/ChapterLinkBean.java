/*
 * Holds a link shown at the end of a chapter: the target book id and its text.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 章节末尾的直通车链接
 */
public class ChapterLinkBean {
    private String book; // 目标书籍ID
    private String text; // 链接文字

    public String getBook() {
        return book;
    }

    public String getText() {
        return text;
    }
}
