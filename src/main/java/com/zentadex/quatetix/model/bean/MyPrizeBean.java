/*
 * One prize the user won, with name, image, intro, activity name, time and a voucher status, all
 * as strings read through getters.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 我的奖品
 */
public class MyPrizeBean {
    private String name;
    private String img;
    private String intro;
    private String act_name;
    private String create_at;
    /**
     * A string, so test it with equals on the text code.
     */
    private String czq_status; // "1" 表示充值券已使用

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getIntro() {
        return intro;
    }

    public String getAct_name() {
        return act_name;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getCzq_status() {
        return czq_status;
    }
}
