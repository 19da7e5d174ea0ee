/*
 * Pairs one page of paragraph comments with the total count across all pages, so the list size can
 * be below totalCount. Both values have setters.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 一页段评和总数
 */
public class ParagraphCommentTotalBean {
    /**
     * A long, so totals above the int range still fit.
     */
    private long totalCount;
    private List<ParagraphCommentBean> paragraphCommentBeanList;

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public List<ParagraphCommentBean> getParagraphCommentBeanList() {
        return paragraphCommentBeanList;
    }

    /**
     * Stores the list itself, not a copy.
     */
    public void setParagraphCommentBeanList(List<ParagraphCommentBean> paragraphCommentBeanList) {
        this.paragraphCommentBeanList = paragraphCommentBeanList;
    }
}
