/*
 * Holds one catalog entry, used both for reading lists and for audio download lists. The
 * ten-argument constructor covers only the stored fields. Book details, position, and the download
 * and selection flags must be set afterwards, and they are lost whenever the object is rebuilt
 * from storage. All fields have plain getters and setters with no checks, so the caller keeps them
 * consistent.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 目录里的一章。前 10 个字段存入数据库表 CHAPTER_LIST_BEAN（主键为章节ID），
 * 其余字段只在内存中。
 */
public class ChapterListBean {
    /**
     * Boxed, so it can be null on an object built with the no-argument constructor.
     */
    private Long chapter; // 章节ID
    private String bookId; // 书籍ID
    private String v_chapter; // 章节名
    private int isvip; // 1 表示VIP章节
    private int tucao_count; // 章评数
    private String visitbuy; // 订阅人数
    /**
     * Kept as text, unlike ChapterBean.getNext_chapter(), which returns a long. Parse it before
     * comparing the two.
     */
    private String next_chapter; // 下一章ID
    /**
     * In seconds, so display minutes and seconds come from integer division and remainder. For
     * example, 754 gives 12 and 34.
     */
    private int duration; // 音频时长（秒）
    /**
     * A long, so byte counts above the int range do not overflow. This class never computes it
     * from downloadUrl.
     */
    private long fileSize; // 音频文件大小
    private String downloadUrl; // 音频下载地址

    private String bookName; // 以下字段不入库：听书下载时补上的书籍信息
    private String bookCover;
    private String authorName;
    /**
     * Not stored, so it must be recomputed whenever the list is rebuilt from storage.
     */
    private int orderPosition; // 在目录中的序号
    private boolean download; // 是否已下载
    private boolean select; // 是否选中

    /**
     * Assigns each stored field unchanged, with no checks. The non-stored fields keep their
     * defaults of null, 0 and false.
     */
    public ChapterListBean(Long chapter,
            String bookId,
            String v_chapter,
            int isvip,
            int tucao_count,
            String visitbuy,
            String next_chapter,
            int duration,
            long fileSize,
            String downloadUrl) {
        this.chapter = chapter;
        this.bookId = bookId;
        this.v_chapter = v_chapter;
        this.isvip = isvip;
        this.tucao_count = tucao_count;
        this.visitbuy = visitbuy;
        this.next_chapter = next_chapter;
        this.duration = duration;
        this.fileSize = fileSize;
        this.downloadUrl = downloadUrl;
    }

    public ChapterListBean() {
    }

    public Long getChapter() {
        return chapter;
    }

    public void setChapter(Long chapter) {
        this.chapter = chapter;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getV_chapter() {
        return v_chapter;
    }

    public void setV_chapter(String v_chapter) {
        this.v_chapter = v_chapter;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getTucao_count() {
        return tucao_count;
    }

    public void setTucao_count(int tucao_count) {
        this.tucao_count = tucao_count;
    }

    public String getVisitbuy() {
        return visitbuy;
    }

    public void setVisitbuy(String visitbuy) {
        this.visitbuy = visitbuy;
    }

    public String getNext_chapter() {
        return next_chapter;
    }

    public void setNext_chapter(String next_chapter) {
        this.next_chapter = next_chapter;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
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

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    public boolean isDownload() {
        return download;
    }

    /**
     * download and select are independent. Setting one never changes the other, so a selection
     * screen must manage each separately.
     */
    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
