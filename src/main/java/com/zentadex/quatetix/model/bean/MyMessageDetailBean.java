/*
 * One message-centre item that carries every field any message type may use, from sender and book
 * to review, reply, reward, guild, group and question data. Any field that was not supplied stays
 * null, false or 0, so callers decide from type which fields to read. Everything is read only
 * through getters.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 消息详情。type 为消息类型，如 "4" 打赏、"9" 卖萌
 */
public class MyMessageDetailBean {
    private String msg_id;
    /**
     * type is a string, so compare it with equals against the text code, never with ==.
     */
    private String type;
    private String sender; // 发送者ID
    private String v_sender;
    private String receiver;
    private String user_img_url;
    private String create_on;
    private String title;
    private String content;
    /**
     * old_content and sys_content are kept apart from content, and this class never merges them.
     */
    private String old_content;
    private String sys_content;
    private String book;
    private String v_book;
    private String review;
    private String review_content;
    private String reply;
    private String reply_content;
    private String by_reply_content;
    private String reward_content;
    private String guild;
    private String v_guild;
    private String group_name;
    private String group_id;
    private String question;
    /**
     * question_id is an int, while group_id and the other ids are strings, so the ids here are not
     * all of one type.
     */
    private int question_id;
    /**
     * is_answer and is_reply_reward default to false when absent.
     */
    private boolean is_answer;
    private boolean is_reply_reward;

    public String getMsg_id() {
        return msg_id;
    }

    public String getType() {
        return type;
    }

    public String getSender() {
        return sender;
    }

    public String getV_sender() {
        return v_sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    public String getCreate_on() {
        return create_on;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOld_content() {
        return old_content;
    }

    public String getSys_content() {
        return sys_content;
    }

    public String getBook() {
        return book;
    }

    public String getV_book() {
        return v_book;
    }

    public String getReview() {
        return review;
    }

    public String getReview_content() {
        return review_content;
    }

    public String getReply() {
        return reply;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getBy_reply_content() {
        return by_reply_content;
    }

    public String getReward_content() {
        return reward_content;
    }

    public String getGuild() {
        return guild;
    }

    public String getV_guild() {
        return v_guild;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public boolean isIs_answer() {
        return is_answer;
    }

    public boolean isIs_reply_reward() {
        return is_reply_reward;
    }
}
