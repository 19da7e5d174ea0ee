/*
 * Models one community post with its top-level replies. Each reply may carry a nested list of
 * second-level replies, plus attached books and clickable images. Most fields are read-only. The
 * few setters change only the post's pinned flag, a reply's like count, like flag and nested list,
 * and a ReplyBean's identity and text fields. getClickImages flattens click_images into an array
 * of image addresses. ReplyBodyBean.getImgUrls splits its comma-joined img_url the same way
 * CommunityBean.ListBean does.
 */
package com.zentadex.quatetix.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区帖子详情
 */
public class CommunityDetailBean {
    private String title;
    private String content;
    private String html_content;
    private String time;
    private String user; // 发帖者ID
    private String v_user;
    private String user_avatar;
    private String avatar_dress;
    private String visit_num;
    private String share_img_url;
    /**
     * The post's images arrive as an array and are returned as-is. ReplyBodyBean.img_url, by
     * contrast, is a single comma-joined string.
     */
    private String[] img_url;
    private int replys_num;
    private int member_type;
    private int pay_level;
    private boolean is_member;
    private boolean is_top;
    private boolean is_can_manage_review;
    /**
     * Each entry pairs an image with a jump address; getClickImages keeps only the images, in list
     * order.
     */
    private List<ClickImagesBean> click_images;
    private List<BookBean> books;
    private List<ReplyBodyBean> replys;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHtml_content() {
        return html_content;
    }

    public String getTime() {
        return time;
    }

    public String getUser() {
        return user;
    }

    public String getV_user() {
        return v_user;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getAvatar_dress() {
        return avatar_dress;
    }

    public String getVisit_num() {
        return visit_num;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public String[] getImg_url() {
        return img_url;
    }

    public int getReplys_num() {
        return replys_num;
    }

    public int getMember_type() {
        return member_type;
    }

    public int getPay_level() {
        return pay_level;
    }

    public boolean isIs_member() {
        return is_member;
    }

    public boolean isIs_top() {
        return is_top;
    }

    /**
     * This is the only setter at post level: is_top can be flipped in place while every other post
     * field stays as received.
     */
    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public boolean isIs_can_manage_review() {
        return is_can_manage_review;
    }

    public List<ClickImagesBean> getClick_images() {
        return click_images;
    }

    public List<BookBean> getBooks() {
        return books;
    }

    public List<ReplyBodyBean> getReplys() {
        return replys;
    }

    /**
     * 可点击图片的图片地址。
     */
    public String[] getClickImages() {
        // A missing list returns null rather than an empty array, so callers must check for null.
        // An empty list gives a zero-length array.
        if (click_images == null) {
            return null;
        }
        // The array is sized to the list and filled index by index, so images[i] is the img of
        // click_images entry i. An entry whose img is null leaves null in that slot.
        String[] images = new String[click_images.size()];
        for (int i = 0; i < click_images.size(); i++) {
            images[i] = click_images.get(i).getImg();
        }
        return images;
    }

    /**
     * 可点击的图片
     */
    public static class ClickImagesBean {
        private String img;
        private String url; // 点击跳转地址

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 帖子下的一楼回复
     */
    public static class ReplyBodyBean {
        private String replyone; // 回复ID
        private String user;
        private String v_user;
        private String user_avatar;
        private String avatar_dress;
        private String content;
        private String time;
        private String zan_num;
        private String floor_num;
        private String img_url; // 回复图片，逗号分隔
        /**
         * replytwo_count is a separate field from replytwo_list, and nothing here ties it to that
         * list's size.
         */
        private int replytwo_count;
        private int member_type;
        private int pay_level;
        private boolean is_member;
        private boolean is_zan;
        private boolean is_host;
        private boolean is_can_manage_reply_one;
        private List<ReplyBean> replytwo_list;
        private List<BookBean> books;

        public String getReplyone() {
            return replyone;
        }

        public String getUser() {
            return user;
        }

        public String getV_user() {
            return v_user;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getAvatar_dress() {
            return avatar_dress;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getZan_num() {
            return zan_num;
        }

        /**
         * zan_num is kept as text, so a caller changing the like count must parse it, adjust it
         * and write the string back itself.
         */
        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public String getFloor_num() {
            return floor_num;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getReplytwo_count() {
            return replytwo_count;
        }

        public int getMember_type() {
            return member_type;
        }

        public int getPay_level() {
            return pay_level;
        }

        public boolean isIs_member() {
            return is_member;
        }

        public boolean isIs_zan() {
            return is_zan;
        }

        /**
         * The like flag and zan_num are set independently; changing one never adjusts the other.
         */
        public void setIs_zan(boolean is_zan) {
            this.is_zan = is_zan;
        }

        public boolean isIs_host() {
            return is_host;
        }

        public boolean isIs_can_manage_reply_one() {
            return is_can_manage_reply_one;
        }

        public List<ReplyBean> getReplytwo_list() {
            return replytwo_list;
        }

        /**
         * The given list is stored by reference, not copied, so later changes to it show through
         * getReplytwo_list.
         */
        public void setReplytwo_list(List<ReplyBean> replytwo_list) {
            this.replytwo_list = replytwo_list;
        }

        public List<BookBean> getBooks() {
            return books;
        }

        /**
         * 把逗号分隔的图片地址拆成列表。
         */
        public List<String> getImgUrls() {
            // A fresh list is built on each call and stays empty when img_url is null. Pieces are
            // trimmed and blank ones skipped, so "x.png,,y.png" gives [x.png, y.png].
            List<String> urls = new ArrayList<>();
            if (img_url == null) {
                return urls;
            }
            for (String url : img_url.split(",")) {
                if (url.trim().length() > 0) {
                    urls.add(url.trim());
                }
            }
            return urls;
        }
    }

    /**
     * 楼中楼回复
     */
    public static class ReplyBean {
        private String replytwo; // 回复ID
        private String user;
        private String v_user;
        private String by_reply_user;
        private String replyUserAvatar;
        private String avatar_dress;
        private String content;
        private String time;
        private int member_type;
        private int pay_level;
        private boolean is_member;
        private boolean is_can_manage_reply_two;

        /**
         * Only replytwo, user, v_user, by_reply_user and content have setters. On an instance
         * built with new, the avatar, time, membership and management fields keep their defaults
         * of null, 0 or false.
         */
        public String getReplytwo() {
            return replytwo;
        }

        public void setReplytwo(String replytwo) {
            this.replytwo = replytwo;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getV_user() {
            return v_user;
        }

        public void setV_user(String v_user) {
            this.v_user = v_user;
        }

        public String getBy_reply_user() {
            return by_reply_user;
        }

        public void setBy_reply_user(String by_reply_user) {
            this.by_reply_user = by_reply_user;
        }

        public String getReplyUserAvatar() {
            return replyUserAvatar;
        }

        public String getAvatar_dress() {
            return avatar_dress;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public int getMember_type() {
            return member_type;
        }

        public int getPay_level() {
            return pay_level;
        }

        public boolean isIs_member() {
            return is_member;
        }

        public boolean isIs_can_manage_reply_two() {
            return is_can_manage_reply_two;
        }
    }
}
