/*
 * Holds a user's profile: identity and display fields, balances kept as strings, membership state
 * as ints, and delivery details. It has only getters, so it is replaced as a whole rather than
 * edited field by field.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 用户信息
 */
public class UserBean {
    /**
     * Starts as an empty string instead of null, so getUser returns null only if a later
     * assignment puts null here.
     */
    private String user = ""; // 用户ID
    private String v_user;
    private String penname;
    private String avatar;
    private String avatar_dress;
    private String mobile;
    private String im; // QQ
    /**
     * Balances are strings, so compare or add them only after parsing them into numbers.
     */
    private String amount; // 酷币余额
    private String bean; // 酷豆
    private String member_end_date;
    /**
     * An int flag rather than a boolean; together with member_type and member_end_date it
     * describes the membership.
     */
    private int is_member;
    private int member_type; // 2 表示年费会员
    private int pay_level;
    private String receiver_name;
    private String receiver_mobile;
    private String receiver_address;

    public String getUser() {
        return user;
    }

    public String getV_user() {
        return v_user;
    }

    public String getPenname() {
        return penname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_dress() {
        return avatar_dress;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIm() {
        return im;
    }

    public String getAmount() {
        return amount;
    }

    public String getBean() {
        return bean;
    }

    public String getMember_end_date() {
        return member_end_date;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getMember_type() {
        return member_type;
    }

    public int getPay_level() {
        return pay_level;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public String getReceiver_address() {
        return receiver_address;
    }
}
