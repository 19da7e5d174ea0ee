/*
 * Official messages: the time of the newest one, plus the list of entries, each an OfficlasBean.
 * newest is a long while each entry's create_at is a string, so comparing them needs a conversion.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 官方消息
 */
public class OfficialMessageBean {
    private long newest; // 最新一条消息的时间
    private List<OfficlasBean> officlas;

    public long getNewest() {
        return newest;
    }

    public List<OfficlasBean> getOfficlas() {
        return officlas;
    }

    /**
     * 一条官方消息，type 为 community、book 或网页
     */
    public static class OfficlasBean {
        /**
         * type is text, so compare it with equals. Every field is kept exactly as supplied.
         */
        private String title;
        private String memo;
        private String pic;
        private String type;
        private String url;
        private String create_at;

        public String getTitle() {
            return title;
        }

        public String getMemo() {
            return memo;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getCreate_at() {
            return create_at;
        }
    }
}
