/*
 * One audiobook entry with id, name, pen name, cover, intro, uri, a limited-free window and a
 * chapter count, exposed only through getters.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 听书书籍
 */
public class ListenBookBean {
    private String book_id;
    private String book_name;
    private String penname;
    private String cover;
    private String intro;
    private String uri;
    /**
     * start_at and end_at are strings, so checking whether a moment falls inside the window means
     * parsing their text format first.
     */
    private String start_at; // 限免开始
    private String end_at; // 限免结束
    /**
     * Reads as 0 when no value was supplied.
     */
    private int chapter_count;

    public String getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getPenname() {
        return penname;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getUri() {
        return uri;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public int getChapter_count() {
        return chapter_count;
    }
}
