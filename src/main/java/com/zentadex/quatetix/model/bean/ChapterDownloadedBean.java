/*
 * Records a chapter that has finished downloading, keeping the book's id, name and cover on every
 * row so each row can be shown on its own. The eight-argument constructor sets all fields at once,
 * while the no-argument constructor plus setters build the object field by field. Nothing here
 * computes a value; all fields are plain storage.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 已下载的章节（数据库表 CHAPTER_DOWNLOADED_BEAN，主键为章节ID）
 */
public class ChapterDownloadedBean {
    private String bookId;    // 书籍ID
    private Long chapter;     // 章节ID
    private String v_chapter; // 章节名
    private String bookName;
    private String bookCover;
    /**
     * size is display text and fileSize is the byte count. Neither is derived from the other here,
     * so changing fileSize needs a matching setSize.
     */
    private String size;      // 显示用的大小
    private long fileSize;    // 文件字节数
    /**
     * A float with no range check. Nothing in this class limits it to 0..1 or to 0..100, so
     * callers must agree on the scale.
     */
    private float progress;   // 下载进度

    public ChapterDownloadedBean(String bookId, Long chapter, String v_chapter, String bookName,
                                 String bookCover, String size, long fileSize, float progress) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.v_chapter = v_chapter;
        this.bookName = bookName;
        this.bookCover = bookCover;
        this.size = size;
        this.fileSize = fileSize;
        this.progress = progress;
    }

    public ChapterDownloadedBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public Long getChapter() {
        return chapter;
    }

    public void setChapter(Long chapter) {
        this.chapter = chapter;
    }

    public String getV_chapter() {
        return v_chapter;
    }

    public void setV_chapter(String v_chapter) {
        this.v_chapter = v_chapter;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
