/*
 * Tag chip state built in code: the name and whether the tag can be deleted are fixed at
 * construction, and only selected changes afterwards.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 评分标签
 */
public class BookRateTagBean {
    private String name;
    private boolean selected;
    /**
     * Nothing in this class acts on it; it only records whether the tag may be removed.
     */
    private boolean canDelete;

    public BookRateTagBean(String name, boolean selected, boolean canDelete) {
        this.name = name;
        this.selected = selected;
        this.canDelete = canDelete;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCanDelete() {
        return canDelete;
    }
}
