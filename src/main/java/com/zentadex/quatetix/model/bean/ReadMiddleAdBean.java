/*
 * Data for the prompts shown in the middle of reading: an ad reminder with a video button image
 * and a member reminder with a button image. Either part may be null when absent, so check it
 * before reading its image string. Both nested classes are static, so each can be built without an
 * outer instance.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 阅读页中间的广告与会员提示
 */
public class ReadMiddleAdBean {
    private AdReminderBean ad_reminder;
    private MemberReminderBean member_reminder;

    public AdReminderBean getAd_reminder() {
        return ad_reminder;
    }

    public MemberReminderBean getMember_reminder() {
        return member_reminder;
    }

    public static class AdReminderBean {
        private String video_button_img;

        public String getVideo_button_img() {
            return video_button_img;
        }
    }

    public static class MemberReminderBean {
        private String button_img;

        public String getButton_img() {
            return button_img;
        }
    }
}
