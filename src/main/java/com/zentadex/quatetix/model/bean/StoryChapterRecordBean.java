/*
 * Saves how far a reader got in one chapter of a chat-style story, one row per book-and-chapter
 * key, so the chapter can be reopened at the same message.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 气泡小说章节的阅读位置（数据库表 STORY_CHAPTER_RECORD_BEAN，主键为书籍ID与章节序号拼成的键）
 */
public class StoryChapterRecordBean {
    private Long chapterKey; // 书籍ID与章节序号拼成的键
    /**
     * Stays 0 when the no-argument constructor is used and setParaIndex is never called.
     */
    private int paraIndex;  // 已显示到第几条消息

    public StoryChapterRecordBean(Long chapterKey, int paraIndex) {
        this.chapterKey = chapterKey;
        this.paraIndex = paraIndex;
    }

    public StoryChapterRecordBean() {
    }

    public Long getChapterKey() {
        return chapterKey;
    }

    public void setChapterKey(Long chapterKey) {
        this.chapterKey = chapterKey;
    }

    public int getParaIndex() {
        return paraIndex;
    }

    public void setParaIndex(int paraIndex) {
        this.paraIndex = paraIndex;
    }
}
