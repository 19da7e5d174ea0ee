/*
 * Holds an author's chapter management data: a public_size string and the chapter catalog as
 * WorkChapterBean items.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 章节管理
 */
public class WorkChapterManageBean {
    private String public_size;
    private List<WorkChapterBean> catalog;

    public String getPublic_size() {
        return public_size;
    }

    public List<WorkChapterBean> getCatalog() {
        return catalog;
    }
}
