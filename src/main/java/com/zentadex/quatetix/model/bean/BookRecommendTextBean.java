/*
 * Read-only text link made of a title, a target uri and an ad flag that reads false when absent.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 阅读页文字推荐
 */
public class BookRecommendTextBean {
    private String title;
    private String uri;
    private boolean is_ad;

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public boolean isIs_ad() {
        return is_ad;
    }
}
