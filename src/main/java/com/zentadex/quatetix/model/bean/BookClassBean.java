/*
 * Category or tag item with a code, a name and an image. The name and the selected flag have
 * setters, so a picker can mark items and relabel them without fetching them again.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 书籍分类/作品标签项
 */
public class BookClassBean {
    private String code; // 分类编码
    private String className; // 分类名
    private String imgs; // 分类图片
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getImgs() {
        return imgs;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
