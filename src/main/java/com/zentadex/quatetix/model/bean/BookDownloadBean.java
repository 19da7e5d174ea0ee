/*
 * Holds a book's ID, name and latest chapter name as a plain mutable value, with no JSON
 * annotations or Parcel support.
 */
package com.zentadex.quatetix.model.bean;

public class BookDownloadBean {
    private String bookId;           // 书本ID
    private String bookName;         // 书本名称
    private String lastChapterName;  // 最新章节名称

    public BookDownloadBean(String bookId, String bookName, String lastChapterName) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.lastChapterName = lastChapterName;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    /**
     * The no-argument constructor leaves all three fields null until the setters run. The
     * three-argument constructor fills them at once.
     */
    public BookDownloadBean() {
    }
}
