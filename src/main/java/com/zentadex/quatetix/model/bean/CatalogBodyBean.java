/*
 * Holds a book catalog as a list of volumes, each with its own ChapterListBean list. Reading every
 * chapter means walking each volume's list in turn.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 目录：按卷分组的章节
 */
public class CatalogBodyBean {
    private List<CatalogBean> catalog;

    public List<CatalogBean> getCatalog() {
        return catalog;
    }

    /**
     * 一卷
     */
    public static class CatalogBean {
        private List<ChapterListBean> chapters;

        public List<ChapterListBean> getChapters() {
            return chapters;
        }
    }
}
