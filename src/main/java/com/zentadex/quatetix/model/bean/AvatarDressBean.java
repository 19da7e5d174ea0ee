/*
 * Parsed avatar decoration page data: the user's avatar, the decoration being worn, and two lists
 * that share one item type. Only the worn decoration and each item's current and selected flags
 * have setters, so those are the values that can change after loading.
 */
package com.zentadex.quatetix.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 头像装饰页数据：全部装饰、我的装饰和当前佩戴的装饰
 */
public class AvatarDressBean {
    /**
     * Field names mirror response keys, so under Gson's default naming, renaming a field leaves it
     * unfilled.
     */
    private String my_avatar; // 我的头像
    private DressesBean my_current_dress; // 当前佩戴的装饰
    private List<DressesBean> dresses; // 全部装饰
    private List<DressesBean> my_dresses; // 我的装饰

    public String getMy_avatar() {
        return my_avatar;
    }

    public DressesBean getMy_current_dress() {
        return my_current_dress;
    }

    public void setMy_current_dress(DressesBean my_current_dress) {
        this.my_current_dress = my_current_dress;
    }

    public List<DressesBean> getDresses() {
        return dresses;
    }

    public List<DressesBean> getMy_dresses() {
        return my_dresses;
    }

    /**
     * 单个头像装饰。type：0 无装饰，1 免费，2 会员，3 快豆兑换，4 活动
     */
    public static class DressesBean implements Serializable {
        /**
         * Serializable, so a single decoration can travel whole in an Intent extra or a Bundle;
         * the type codes above decide how it is obtained.
         */
        private String id;
        private String name;
        private String intro;
        private String dressUrl;
        private int type;
        private int bean; // 兑换所需酷豆
        private boolean current; // 是否正在佩戴
        /**
         * Kept apart from current, so an item can be selected without being worn, and the reverse.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getDressUrl() {
            return dressUrl;
        }

        public int getType() {
            return type;
        }

        public int getBean() {
            return bean;
        }

        public boolean isCurrent() {
            return current;
        }

        public void setCurrent(boolean current) {
            this.current = current;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
