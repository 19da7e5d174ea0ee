/*
 * Splits the community home page into three lists: banners, category names and posts. Each getter
 * returns the stored list itself, or null when it is absent. ListBean holds one post. Besides
 * plain getters, it offers getImgUrls, which turns the comma-joined imgs field into a fresh list.
 * Nothing in these classes assigns a field, so every value comes from whatever fills the objects
 * from outside.
 */
package com.zentadex.quatetix.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页：横幅、分类和帖子
 */
public class CommunityBean {
    private List<BannerBean> banner;
    private List<ClassesBean> classes;
    private List<ListBean> list;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A banner is just an image address and a link address, both read-only strings.
     */
    public static class BannerBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class ClassesBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * 社区帖子列表项
     */
    public static class ListBean {
        private String review; // 帖子ID
        private String title;
        private String content;
        private String time;
        private String v_user;
        private String img_url; // 头像
        private String avatar_dress;
        private String visit_num;
        private String imgs; // 帖子图片，逗号分隔
        private int reply_num;
        private int member_type;
        private int pay_level;
        private boolean is_member;
        private boolean is_new;

        public String getReview() {
            return review;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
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

        public String getVisit_num() {
            return visit_num;
        }

        public String getImgs() {
            return imgs;
        }

        public int getReply_num() {
            return reply_num;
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

        public boolean isIs_new() {
            return is_new;
        }

        /**
         * 把逗号分隔的图片地址拆成列表。
         */
        public List<String> getImgUrls() {
            // A new list is built on every call, so callers may change it without touching imgs,
            // and the result is never null.
            List<String> urls = new ArrayList<>();
            // A null imgs yields an empty list rather than null.
            if (imgs == null) {
                return urls;
            }
            // Each comma-separated piece is trimmed and blank pieces are dropped. For example,
            // "a.jpg, ,b.jpg," becomes [a.jpg, b.jpg], and an empty imgs gives an empty list.
            for (String url : imgs.split(",")) {
                if (url.trim().length() > 0) {
                    urls.add(url.trim());
                }
            }
            return urls;
        }
    }
}
