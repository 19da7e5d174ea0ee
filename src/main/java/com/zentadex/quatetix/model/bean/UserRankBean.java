/*
 * Carries the current user's own entry in a book's activity or sign-in ranking; activity, level
 * and consecutive sign-in days all arrive as strings, so parse them before comparing numbers.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 书籍活跃/签到排行里我的信息
 */
public class UserRankBean {
    private String v_user;
    private String user_avatar;
    private String activity;
    private String activity_level;
    private String continue_sign_days;

    public String getV_user() {
        return v_user;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getActivity() {
        return activity;
    }

    public String getActivity_level() {
        return activity_level;
    }

    public String getContinue_sign_days() {
        return continue_sign_days;
    }
}
