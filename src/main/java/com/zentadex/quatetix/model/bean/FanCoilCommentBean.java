/*
 * Represents one comment on a fan circle answer, together with its replies and an address for
 * fetching more. The comment's identity, author and text are read-only. replyCount, next and
 * replys have setters, so the count, paging address and reply list can change in place while the
 * rest stays as received.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 粉丝圈回答下的评论
 */
public class FanCoilCommentBean {
    private int reviewId;
    private int userId;
    private String userName;
    private String userAvatar;
    private int userLevel;
    private String content;
    private long commentTime;
    private int replyCount;
    private String next; // 下一页地址
    private List<ReplyBean> replys;

    public int getReviewId() {
        return reviewId;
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

    public int getUserLevel() {
        return userLevel;
    }

    public String getContent() {
        return content;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * replyCount is independent of replys.size(); setting one does not adjust the other.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<ReplyBean> getReplys() {
        return replys;
    }

    /**
     * The given list is stored by reference, not copied.
     */
    public void setReplys(List<ReplyBean> replys) {
        this.replys = replys;
    }

    /**
     * 评论下的回复
     */
    public static class ReplyBean {
        /**
         * Each reply names its author and the user it answers, both by id and by name. Every field
         * has a setter, so a reply can be assembled in code field by field.
         */
        private int replyUserId;
        private String replyUserNme; // 回复者昵称
        private int atUserId;
        private String atUserName;
        private String content;

        public int getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(int replyUserId) {
            this.replyUserId = replyUserId;
        }

        public String getReplyUserNme() {
            return replyUserNme;
        }

        public void setReplyUserNme(String replyUserNme) {
            this.replyUserNme = replyUserNme;
        }

        public int getAtUserId() {
            return atUserId;
        }

        public void setAtUserId(int atUserId) {
            this.atUserId = atUserId;
        }

        public String getAtUserName() {
            return atUserName;
        }

        public void setAtUserName(String atUserName) {
            this.atUserName = atUserName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
