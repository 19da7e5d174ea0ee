/*
 * Marks a chapter as waiting for or in the middle of download, identified by chapter id and tagged
 * with its book id.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 下载中的章节（数据库表 CHAPTER_DOWNLOADING_BEAN，主键为章节ID）
 */
public class ChapterDownloadingBean {
    /**
     * Named id but holds the chapter id. It is boxed, so it stays null until set on an object
     * built with the no-argument constructor.
     */
    private Long id;       // 章节ID
    private String bookId; // 书籍ID

    public ChapterDownloadingBean(Long id, String bookId) {
        this.id = id;
        this.bookId = bookId;
    }

    public ChapterDownloadingBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
