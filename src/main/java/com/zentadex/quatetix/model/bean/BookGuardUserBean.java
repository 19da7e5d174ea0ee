/*
 * One guardian entry: a tier code, the user's name and avatar, the guard time as text and a month
 * count. It is read-only, and month reads 0 when absent.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 书籍守护者
 */
public class BookGuardUserBean {
    private String code; // GP01/GP02/GP03
    private String user_name;
    private String user_avatar;
    private String guard_time;
    private int month;

    public String getCode() {
        return code;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getGuard_time() {
        return guard_time;
    }

    public int getMonth() {
        return month;
    }
}
