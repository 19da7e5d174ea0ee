/*
 * Carries the reading-page recommendations: a line of recommendation text plus the list of
 * BookBean entries to show under it.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 阅读页推荐书
 */
public class ReadRecommendBean {
    private String title; // 推荐语
    private List<BookBean> books;

    public String getTitle() {
        return title;
    }

    public List<BookBean> getBooks() {
        return books;
    }
}
