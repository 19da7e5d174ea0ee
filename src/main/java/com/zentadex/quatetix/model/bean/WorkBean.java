/*
 * Summarizes one of the user's own works for a list: ids, a cover image URL, status text, a book
 * type code and the finished flag.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 我的作品
 */
public class WorkBean {
    private String book;
    private String v_book;
    private String img_url;
    private String status;
    private int book_type;
    private int fullflag; // 1 表示已完结

    public String getBook() {
        return book;
    }

    public String getV_book() {
        return v_book;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getStatus() {
        return status;
    }

    public int getBook_type() {
        return book_type;
    }

    public int getFullflag() {
        return fullflag;
    }
}
