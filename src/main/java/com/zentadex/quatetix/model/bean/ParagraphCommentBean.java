/*
 * One paragraph comment with the commenter's id and name, avatar, avatar dress, content, time,
 * three level numbers and a membership flag, all read through getters.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 段评
 */
public class ParagraphCommentBean {
    private String id;
    private String user;
    private String v_user;
    private String img_url;
    private String avatar_dress;
    private String content;
    private String create_time;
    /**
     * level, sign_level and pay_level are separate ints, and absent values read as 0.
     */
    private int level;
    private int sign_level;
    private int pay_level;
    /**
     * Defaults to false when absent.
     */
    private boolean is_member;

    public String getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getV_user() {
        return v_user;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAvatar_dress() {
        return avatar_dress;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getLevel() {
        return level;
    }

    public int getSign_level() {
        return sign_level;
    }

    public int getPay_level() {
        return pay_level;
    }

    public boolean isIs_member() {
        return is_member;
    }
}
