/*
 * Tip ranking split into two lists. The top three carry only an avatar, while each of the latest
 * entries names the user, the product given and how many were given.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 打赏榜：前三名和最新 20 条
 */
public class BookRankUserBean {
    /**
     * Both lists stay null unless the response fills them, and nothing here limits their sizes to
     * 3 or 20.
     */
    private List<Top3Bean> top3;
    private List<New20Bean> new20;

    public List<Top3Bean> getTop3() {
        return top3;
    }

    public List<New20Bean> getNew20() {
        return new20;
    }

    public static class Top3Bean {
        private String user_img_url;

        public String getUser_img_url() {
            return user_img_url;
        }
    }

    public static class New20Bean {
        private String v_user;
        private String user_img_url;
        private String product_name;
        private String product_img;
        private int count;

        public String getV_user() {
            return v_user;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_img() {
            return product_img;
        }

        public int getCount() {
            return count;
        }
    }
}
