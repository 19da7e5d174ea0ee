/*
 * One item in the joy-bean shop, with id, type, name, cost and image, read only through getters.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 欢乐豆商城商品，type 0 无需填写信息，1 填手机、收货人、地址，2 填手机，3 填邮箱
 */
public class JoyProductBean {
    private String gift_id;
    private int type;
    private String name;
    /**
     * Text, as in JoyDailyProductBean, so parse it before comparing it with a balance.
     */
    private String bean; // 所需欢乐豆
    private String img_url;

    public String getGift_id() {
        return gift_id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBean() {
        return bean;
    }

    public String getImg_url() {
        return img_url;
    }
}
