/*
 * Carries the full detail of one fan-circle question, together with the answerer's answer count
 * and one page of comments. There are no setters and no constructor beyond the default, so every
 * field is either filled by direct field access or stays 0, null or false. The two static nested
 * classes group the answerer data and the comment page.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 粉丝圈问题详情和评论
 */
public class FanCoilQuestionDetailBean {
    private int questionId;
    private String question;
    private int price;
    private int userId;
    private String userName;
    private String userAvatar;
    private String createTime; // 提问时间
    private int listenedTimes;
    private boolean canView;
    private int answerPrice;
    /**
     * This class names the field answerUrl, while FanCoilQuestionBean uses answer, so a mapper
     * that matches names reads them from different keys.
     */
    private String answerUrl;
    private int answerSeconds;
    /**
     * The underscore name master_info is the exact key that a name-matching mapper would expect.
     */
    private MasterInfoBean master_info;
    /**
     * Stays null when no comment page was supplied, so check it before calling getCommentBeans.
     */
    private CommentsBean commentsBean;

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public int getPrice() {
        return price;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getListenedTimes() {
        return listenedTimes;
    }

    public boolean isCanView() {
        return canView;
    }

    public int getAnswerPrice() {
        return answerPrice;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public int getAnswerSeconds() {
        return answerSeconds;
    }

    public MasterInfoBean getMaster_info() {
        return master_info;
    }

    public CommentsBean getCommentsBean() {
        return commentsBean;
    }

    /**
     * 回答者
     */
    public static class MasterInfoBean {
        private int totalAnswersCount;

        public int getTotalAnswersCount() {
            return totalAnswersCount;
        }
    }

    /**
     * 一页评论
     */
    public static class CommentsBean {
        /**
         * totalReviewCount counts all comments, while commentBeans holds only this page, so the
         * list size can be smaller than the total.
         */
        private int totalReviewCount;
        private List<FanCoilCommentBean> commentBeans;

        public int getTotalReviewCount() {
            return totalReviewCount;
        }

        public List<FanCoilCommentBean> getCommentBeans() {
            return commentBeans;
        }
    }
}
