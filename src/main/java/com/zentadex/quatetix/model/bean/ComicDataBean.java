/*
 * Read-only wrapper around one book list; getBooks returns the stored list itself, which is null
 * if it was never filled.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 漫画频道首页数据
 */
public class ComicDataBean {
    private List<BookBean> books;

    public List<BookBean> getBooks() {
        return books;
    }
}
