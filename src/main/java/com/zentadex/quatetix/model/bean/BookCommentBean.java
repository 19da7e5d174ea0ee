/*
 * Holds one page of book reviews, each with its author, counters, flags and a few nested replies.
 * Like state and pin order have setters so a screen can update a review in place after an action.
 * getImgUrls turns the comma-separated image field into a list.
 */
package com.zentadex.quatetix.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 书评（一页评论）
 */
public class BookCommentBean {

    /**
     * Never initialized here, so it stays null unless a response fills it.
     */
    private List<ReviewsBean> reviews; // 本页书评

    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    /**
     * 一条书评
     */
    public static class ReviewsBean {
        private String review; // 评论ID
        private String user; // 评论者ID
        private String v_user; // 评论者昵称
        private String img_url; // 头像
        private String avatar_dress; // 头像装饰
        private String content;
        private String content_img; // 评论图片，逗号分隔
        private String create_time; // 发表时间（秒）
        /**
         * Kept as a string, so adding one after a like means parsing the value, changing it and
         * writing it back with setZan_count.
         */
        private String zan_count; // 点赞数
        private String v_guild; // 公会名
        private String superRole; // "Y" 表示超级管理员
        private int level;
        private int sign_level;
        private int pay_level;
        private int member_type; // 2 表示年费会员
        private int is_activity_top;
        private int order; // 1 表示置顶
        private int reply_count;
        private boolean is_member;
        private boolean is_zan;
        /**
         * A short preview of replies; replys is a separate list, and nothing here keeps the two in
         * step.
         */
        private List<BookCommentReplyBean> reply_top3; // 前三条回复
        private List<BookCommentReplyBean> replys;

        public String getReview() {
            return review;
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

        public String getContent_img() {
            return content_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getZan_count() {
            return zan_count;
        }

        public void setZan_count(String zan_count) {
            this.zan_count = zan_count;
        }

        public String getV_guild() {
            return v_guild;
        }

        public String getSuperRole() {
            return superRole;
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

        public int getMember_type() {
            return member_type;
        }

        public int getIs_activity_top() {
            return is_activity_top;
        }

        public int getOrder() {
            return order;
        }

        /**
         * Lets a screen pin or unpin a review locally, with values following the meaning of the
         * order field above.
         */
        public void setOrder(int order) {
            this.order = order;
        }

        public int getReply_count() {
            return reply_count;
        }

        public boolean isIs_member() {
            return is_member;
        }

        public boolean isIs_zan() {
            return is_zan;
        }

        public void setIs_zan(boolean is_zan) {
            this.is_zan = is_zan;
        }

        public List<BookCommentReplyBean> getReply_top3() {
            return reply_top3;
        }

        public List<BookCommentReplyBean> getReplys() {
            return replys;
        }

        /**
         * 把逗号分隔的图片地址拆成列表。
         */
        public List<String> getImgUrls() {
            // Never returns null: a null field gives an empty list, and each call builds a new
            // list the caller may change. For example, " a.jpg, ,b.jpg," splits into " a.jpg", " "
            // and "b.jpg", because split drops the trailing empty piece; trimming and dropping
            // blanks then gives [a.jpg, b.jpg].
            List<String> urls = new ArrayList<>();
            if (content_img == null) {
                return urls;
            }
            for (String url : content_img.split(",")) {
                // Entries that are empty after trimming are skipped, so stray spaces or doubled
                // commas add no blank URLs, and an empty string yields an empty list.
                if (url.trim().length() > 0) {
                    urls.add(url.trim());
                }
            }
            return urls;
        }

        /**
         * 书评下的回复
         */
        public static class BookCommentReplyBean {
            /**
             * reply and chapter are primitives, so a missing value reads as 0 rather than null.
             */
            private long reply; // 回复ID
            private long chapter; // 章节ID（章节评论的回复）
            private String reply_user; // 回复者ID
            private String v_reply_user; // 回复者昵称
            private String v_by_reply_user; // 被回复者昵称
            private String content;

            public long getReply() {
                return reply;
            }

            public long getChapter() {
                return chapter;
            }

            public String getReply_user() {
                return reply_user;
            }

            public String getV_reply_user() {
                return v_reply_user;
            }

            public String getV_by_reply_user() {
                return v_by_reply_user;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
