/*
 * One joy-bean gift already exchanged, with name, image, time, a type code and a completion flag,
 * read only through getters.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 我兑换过的欢乐豆商品，type 2 为实物
 */
public class MyExchangedJoyProductBean {
    private String gift_name;
    private String gift_img_url;
    private String exchange_at;
    private int type;
    /**
     * Defaults to false, so a missing value reads as not complete.
     */
    private boolean is_complete; // 收货信息是否已填写

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_img_url() {
        return gift_img_url;
    }

    public String getExchange_at() {
        return exchange_at;
    }

    public int getType() {
        return type;
    }

    public boolean isIs_complete() {
        return is_complete;
    }
}
