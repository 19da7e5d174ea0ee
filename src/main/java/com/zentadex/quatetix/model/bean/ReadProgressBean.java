/*
 * Holds a reading progress value fetched from the cloud; only the chapter can be read back out.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 云端阅读进度
 */
public class ReadProgressBean {
    private long chapter;

    public long getChapter() {
        return chapter;
    }
}
