/*
 * One private message, holding both sides' ids and display data plus content and time. is_mine
 * arrives with the data, so this class never compares ids against the current user.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 私信
 */
public class LetterMessageBean {
    private String id;
    private String sender; // 发信人ID
    private String v_sender; // 发信人昵称
    private String avatar; // 发信人头像
    private String receiver; // 收信人ID
    private String v_receiver; // 收信人昵称
    private String content;
    /**
     * time is a string, so any ordering by time depends on its text format.
     */
    private String time;
    private boolean is_mine; // 是否是我发出的

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getV_sender() {
        return v_sender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getV_receiver() {
        return v_receiver;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isIs_mine() {
        return is_mine;
    }
}
