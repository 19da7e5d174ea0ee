/*
 * Holds one scrolling notice: its title, the action used on tap, and whether it is an
 * advertisement.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 频道页滚动公告
 */
public class ChainBean {
    private String title;
    private String action; // 点击跳转地址
    private boolean is_ad;

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public boolean isIs_ad() {
        return is_ad;
    }
}
