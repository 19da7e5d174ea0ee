/*
 * Describes one fan circle in the user's own list. It holds display fields, counts kept as
 * strings, and two ints for the user's level and the price of asking a question. Nothing in the
 * class assigns a field, so unset ints read 0 and unset strings read null.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 我的粉丝圈列表项
 */
public class FanCoilInfoBean {
    private String book_id;
    private String group_name;
    private String group_avatar;
    private String fans_count;
    private String amount;
    private String question_count;
    private int user_value; // 我的等级
    private int question_price; // 提问价格

    public String getBook_id() {
        return book_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_avatar() {
        return group_avatar;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getAmount() {
        return amount;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public int getUser_value() {
        return user_value;
    }

    public int getQuestion_price() {
        return question_price;
    }
}
