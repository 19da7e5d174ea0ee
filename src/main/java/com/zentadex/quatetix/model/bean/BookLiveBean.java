/*
 * Read-only strip item holding text, an image and a uri, each left null unless set by parsing.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 阅读页直播/动态条
 */
public class BookLiveBean {
    private String content;
    private String img;
    private String uri;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUri() {
        return uri;
    }
}
