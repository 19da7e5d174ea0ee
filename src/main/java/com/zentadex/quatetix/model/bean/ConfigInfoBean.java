/*
 * Gathers app-wide settings into one object, with each nested bean covering one feature. The
 * features are a floating picture on the My page, the reading box, tip or guard payment options
 * and the sign-in award text. Every member is a read-only getter. A nested bean is null when its
 * field was never filled, so callers must check it before reaching inside.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;
import java.util.Map;

/**
 * 全局配置
 */
public class ConfigInfoBean {
    private int dns_cache; // DNS 缓存版本
    private int home_dialog_count;
    /**
     * This is declared as a raw Map, so keys and values come back as Object and callers must cast
     * them. No generic type is checked anywhere.
     */
    private Map share_link; // 分享链接模板
    private MyFloatingBean my_floating;
    private ReadBoxBean read_box;
    private PayReminderBean pay_reminder;
    private SignInfoBean sign_info; // 签到页配置

    public int getDns_cache() {
        return dns_cache;
    }

    public int getHome_dialog_count() {
        return home_dialog_count;
    }

    public Map getShare_link() {
        return share_link;
    }

    public MyFloatingBean getMy_floating() {
        return my_floating;
    }

    public ReadBoxBean getRead_box() {
        return read_box;
    }

    public PayReminderBean getPay_reminder() {
        return pay_reminder;
    }

    public SignInfoBean getSign_info() {
        return sign_info;
    }

    /**
     * 签到页配置
     */
    public static class SignInfoBean {
        private String award_info; // 额外奖励说明

        public String getAward_info() {
            return award_info;
        }
    }

    /**
     * 我的页浮标
     */
    public static class MyFloatingBean {
        private String pic_link;
        private String pic_url;

        public String getPic_link() {
            return pic_link;
        }

        public String getPic_url() {
            return pic_url;
        }
    }

    /**
     * 阅读宝箱
     */
    public static class ReadBoxBean {
        /**
         * chapter_count is exposed as a raw number; this class applies no range and no default
         * other than Java's 0.
         */
        private int chapter_count;
        private String act_id;
        private String back_img;

        public int getChapter_count() {
            return chapter_count;
        }

        public String getAct_id() {
            return act_id;
        }

        public String getBack_img() {
            return back_img;
        }
    }

    /**
     * 打赏/守护选项
     */
    public static class PayReminderBean {
        /**
         * The getter hands back this list itself, or null when no options were given.
         */
        private List<OptionsBean> options;

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean {
            private String type; // guard 表示守护
            private String code;
            /**
             * count and total are independent plain ints; nothing in this class derives one from
             * the other.
             */
            private int count;
            private int total;

            public String getType() {
                return type;
            }

            public String getCode() {
                return code;
            }

            public int getCount() {
                return count;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
