/*
 * Describes a whole-book download job. It names the task and the book, tracks progress as a
 * chapter position against a chapter total, and carries the chapter list to fetch. Every field has
 * a plain getter and setter, so the object is fully mutable.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 整本下载任务（通过 RxBus 交给下载服务）
 */
public class DownloadTaskEventBean {
    private String taskName;
    private String bookId;
    private String bookName;
    private int lastChapter; // 章节总数
    private int currentChapter; // 已下载到第几章
    private List<ChapterListBean> bookChapterList;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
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

    public int getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public List<ChapterListBean> getBookChapterList() {
        return bookChapterList;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it are seen through
     * this task.
     */
    public void setBookChapterList(List<ChapterListBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
    }
}
