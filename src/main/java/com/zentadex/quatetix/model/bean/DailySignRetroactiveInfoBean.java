/*
 * Holds the numbers used to offer a make-up sign-in, either by paying coins per day or by watching
 * a video ad. All fields are read-only and default to 0 or null when absent.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 补签信息
 */
public class DailySignRetroactiveInfoBean {
    private int price; // 补签一天所需酷币
    private int amount; // 酷币余额
    private int count; // 本月可补签天数
    private String ad_id; // 看视频补签的广告位
    private String platform; // 广告平台

    public int getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getPlatform() {
        return platform;
    }
}
