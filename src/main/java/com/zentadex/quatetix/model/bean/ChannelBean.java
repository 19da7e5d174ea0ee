/*
 * Describes one channel in channel management by name, icon resource id and selection flag.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 频道管理里的一个频道
 */
public class ChannelBean {
    private String name;
    private int imageRes; // 频道图标资源
    private boolean selected;

    public ChannelBean(String name, int imageRes, boolean selected) {
        this.name = name;
        this.imageRes = imageRes;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only mutable field. Name and icon are fixed at construction, so toggling a
     * channel changes just this flag.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
