/*
 * Holds one page of the chat-style story channel: a total count across all pages, a banner for the
 * top of the list, and the books on this page as BookBean items.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 气泡小说频道一页
 */
public class StoryDataBean {
    private int total_count;
    private TipsBannerBean tips_banner;
    private List<BookBean> collections;

    public int getTotal_count() {
        return total_count;
    }

    public TipsBannerBean getTips_banner() {
        return tips_banner;
    }

    public List<BookBean> getCollections() {
        return collections;
    }

    /**
     * 列表顶部横幅
     */
    public static class TipsBannerBean {
        private String img_url;
        private String img_link;
        /**
         * Together with img_height this gives the banner's proportions; for example a width of 750
         * and a height of 200 make the height about 0.27 of the width.
         */
        private int img_width;
        private int img_height;

        public String getImg_url() {
            return img_url;
        }

        public String getImg_link() {
            return img_link;
        }

        public int getImg_width() {
            return img_width;
        }

        public int getImg_height() {
            return img_height;
        }
    }
}
