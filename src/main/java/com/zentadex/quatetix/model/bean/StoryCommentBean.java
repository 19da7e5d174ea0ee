/*
 * Holds one comment on a chat-style story: who replied and to whom, the avatar, text and creation
 * time, and the commenter's level, pay level and membership flag, all read-only.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 气泡小说评论
 */
public class StoryCommentBean {
    private String v_reply_user;
    private String v_by_reply_user;
    private String avatar;
    private String content;
    private String create_time;
    private int level;
    private int pay_level;
    /**
     * Because the field name already starts with is_, its getter becomes isIs_member.
     */
    private boolean is_member;

    public String getV_reply_user() {
        return v_reply_user;
    }

    public String getV_by_reply_user() {
        return v_by_reply_user;
    }

    public String getAvatar() {
        return avatar;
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

    public int getPay_level() {
        return pay_level;
    }

    public boolean isIs_member() {
        return is_member;
    }
}
