/*
 * One guard record holding the v_book, time and cost strings, readable only through getters.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 守护记录
 */
public class GuardRecordBean {
    private String v_book;
    private String time;
    private String cost;

    public String getV_book() {
        return v_book;
    }

    public String getTime() {
        return time;
    }

    public String getCost() {
        return cost;
    }
}
