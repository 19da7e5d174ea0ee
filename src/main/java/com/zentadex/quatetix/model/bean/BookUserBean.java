/*
 * Holds the current user's relation to one book: whether it is followed, signed in today and
 * rated. The sign-in and rating flags have setters, so they can be changed after parsing, while
 * zhuishu keeps its parsed value.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 用户与书籍的关系
 */
public class BookUserBean {
    private int zhuishu; // 1 表示已追书
    private boolean sign_status; // 今日是否已签到
    private boolean is_user_rate_book; // 是否已评分

    public int getZhuishu() {
        return zhuishu;
    }

    public boolean isSign_status() {
        return sign_status;
    }

    public void setSign_status(boolean sign_status) {
        this.sign_status = sign_status;
    }

    public boolean isIs_user_rate_book() {
        return is_user_rate_book;
    }

    public void setIs_user_rate_book(boolean is_user_rate_book) {
        this.is_user_rate_book = is_user_rate_book;
    }
}
