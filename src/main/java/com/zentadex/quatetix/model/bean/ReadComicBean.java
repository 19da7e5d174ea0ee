/*
 * One item in the comic reader's list, which is either an image page of a chapter or a subscribe
 * page. It carries the chapter id, name, position, page number and total pages. Most fields are
 * set through setters, but img_url has no setter and arrives only through direct field access.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 漫画阅读的一张图（或订阅页）
 */
public class ReadComicBean {
    /**
     * A boxed Long that may be null, and unboxing a null into a long throws NullPointerException.
     */
    private Long chapter; // 章节ID
    private String chapterName;
    /**
     * chapterPos and page are plain ints that default to 0.
     */
    private int chapterPos;
    private int page;
    private int totalPage;
    private String img_url;
    /**
     * Defaults to false, so an item reads as an image page until setSubscribe(true) is called.
     */
    private boolean subscribe; // 是否为订阅页
    private boolean lazy; // 图片是否延迟加载
    private boolean success; // 图片是否已加载
    /**
     * Holds the reference that was set, not a copy.
     */
    private ChapterBean chapterBean;

    public Long getChapter() {
        return chapter;
    }

    public void setChapter(Long chapter) {
        this.chapter = chapter;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getImg_url() {
        return img_url;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isLazy() {
        return lazy;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ChapterBean getChapterBean() {
        return chapterBean;
    }

    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }
}
