package com.zentadex.quatetix.model.bean;

/**
 * 欢乐豆商城商品，type 0 虚拟商品、1 实物
 */
public class JoyProductBean {
    private String gift_id;
    private int type;

    public String getGift_id() {
        return gift_id;
    }

    public int getType() {
        return type;
    }
}
