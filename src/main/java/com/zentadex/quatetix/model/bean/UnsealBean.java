/*
 * Describes an unseal seat; its list field holds more UnsealBean objects, so one response can nest
 * a group of seats inside an entry of the same type.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 拆封座位。user 大于 0 表示座位已被占用
 */
public class UnsealBean {
    private String seat_code;
    private String price;
    private String avatar;
    private String v_user;
    /**
     * A value above 0 marks the seat as taken; 0, which is also the Java default for a long, means
     * it is free.
     */
    private long user;
    private int seal_type; // 0 封印 1 拆封
    private List<UnsealBean> list;

    public String getSeat_code() {
        return seat_code;
    }

    public String getPrice() {
        return price;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getV_user() {
        return v_user;
    }

    public long getUser() {
        return user;
    }

    public int getSeal_type() {
        return seal_type;
    }

    public List<UnsealBean> getList() {
        return list;
    }
}
