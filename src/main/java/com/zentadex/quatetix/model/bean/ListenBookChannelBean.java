/*
 * Wraps the list of audiobooks for a listening channel, and the list may be null when absent.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 听书频道数据
 */
public class ListenBookChannelBean {
    private List<ListenBookBean> books;

    public List<ListenBookBean> getBooks() {
        return books;
    }
}
