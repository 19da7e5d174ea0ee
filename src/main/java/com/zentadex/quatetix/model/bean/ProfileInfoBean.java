/*
 * A user's profile page data: id, pen name, face, avatar dress, three status ints and two book
 * lists. Either list may be null when absent.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 用户主页资料
 */
public class ProfileInfoBean {
    private String user;
    private String penname;
    private String face;
    private String avatar_dress;
    /**
     * An int, not a boolean, so compare its values as numbers.
     */
    private int is_vip;
    private int member_type;
    private int pay_level;
    private List<BookBean> books; // 作品
    private List<BookBean> follow_books; // 追书

    public String getUser() {
        return user;
    }

    public String getPenname() {
        return penname;
    }

    public String getFace() {
        return face;
    }

    public String getAvatar_dress() {
        return avatar_dress;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getMember_type() {
        return member_type;
    }

    public int getPay_level() {
        return pay_level;
    }

    public List<BookBean> getBooks() {
        return books;
    }

    public List<BookBean> getFollow_books() {
        return follow_books;
    }
}
