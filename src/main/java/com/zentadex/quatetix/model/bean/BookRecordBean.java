/*
 * Saved reading position for one book: the chapter's list index, the chapter's id and the page
 * index within that chapter. The empty constructor plus setters allow field-by-field filling and
 * in-place updates, while the five-argument constructor builds a full record.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 阅读记录（数据库表 BOOK_RECORD_BEAN，主键为书籍ID）
 */
public class BookRecordBean {
    private String bookId;   // 书籍ID
    private String bookName; // 书名
    /**
     * These are primitives that default to 0, so a record made with the empty constructor and
     * never set reads as chapter position 0, chapter id 0 and page 0.
     */
    private int chapterPos;  // 章节位置
    private long chapterId;  // 章节ID
    private int pagePos;     // 页码

    public BookRecordBean(String bookId, String bookName, int chapterPos, long chapterId, int pagePos) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapterPos = chapterPos;
        this.chapterId = chapterId;
        this.pagePos = pagePos;
    }

    public BookRecordBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
