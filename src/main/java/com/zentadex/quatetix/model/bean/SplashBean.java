/*
 * Describes the launch-screen setup: the type string picks nothing, a plain image or an ad, and
 * the nested ListBean holds the ad slot details.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 启动页配置。type：none 无、only_splash 图片、only_ad 广告
 */
public class SplashBean {
    private String type;
    private ListBean list; // 广告位

    public String getType() {
        return type;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * A single object with one ad platform and one ad id, not a collection.
     */
    public static class ListBean {
        private String platform; // 广告平台
        private String ad_id;

        public String getPlatform() {
            return platform;
        }

        public String getAd_id() {
            return ad_id;
        }
    }
}
