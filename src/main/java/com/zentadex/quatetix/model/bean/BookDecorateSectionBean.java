/*
 * A named group of decoration cards, each holding just an id, a name and a list image; every field
 * is read-only after parsing.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 书籍装饰分组
 */
public class BookDecorateSectionBean {
    private String name;
    /**
     * Not initialized here, so it is null when the section has no data.
     */
    private List<BookDecorateBean> data;

    public String getName() {
        return name;
    }

    public List<BookDecorateBean> getData() {
        return data;
    }

    public static class BookDecorateBean {
        private String card_id;
        private String card_name;
        private String list_img;

        public String getCard_id() {
            return card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getList_img() {
            return list_img;
        }
    }
}
