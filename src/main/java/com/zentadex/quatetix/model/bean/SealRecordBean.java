/*
 * Records one seal or unseal event: book, chapter, time and cost, all kept as strings, so cost or
 * time must be parsed before any arithmetic or sorting.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 封印（拆封）记录
 */
public class SealRecordBean {
    private String v_book;
    private String v_chapter;
    private String time;
    private String cost;

    public String getV_book() {
        return v_book;
    }

    public String getV_chapter() {
        return v_chapter;
    }

    public String getTime() {
        return time;
    }

    public String getCost() {
        return cost;
    }
}
