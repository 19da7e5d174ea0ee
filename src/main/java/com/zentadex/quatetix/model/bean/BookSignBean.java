/*
 * Holds a sign-in result, carrying only the consecutive-day count, kept as text.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 签到结果
 */
public class BookSignBean {
    private String continuous; // 连续签到天数

    public String getContinuous() {
        return continuous;
    }
}
