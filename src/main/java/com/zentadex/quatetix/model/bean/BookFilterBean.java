/*
 * One filter group that pairs type, the request parameter name, with each option's code as its
 * value. Only an option's selected flag can change after parsing, so a selection lives on the
 * option itself.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 分类筛选组
 */
public class BookFilterBean {
    private String name;
    private String type; // 筛选参数名
    private List<DataBean> data;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String code; // 筛选参数值
        private boolean selected;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
