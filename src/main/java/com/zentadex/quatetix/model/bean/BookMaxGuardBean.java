/*
 * Read-only summary of a book: title, author, image, intro and size, with the size kept as text
 * rather than a number.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 最高守护的书籍信息
 */
public class BookMaxGuardBean {
    private String v_book;
    private String author;
    private String img;
    private String intro;
    private String size; // 字数

    public String getV_book() {
        return v_book;
    }

    public String getAuthor() {
        return author;
    }

    public String getImg() {
        return img;
    }

    public String getIntro() {
        return intro;
    }

    public String getSize() {
        return size;
    }
}
