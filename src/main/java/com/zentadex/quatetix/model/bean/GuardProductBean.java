/*
 * Describes one guard product offered for purchase, with every value kept as a string and read
 * only through getters.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 守护商品
 */
public class GuardProductBean {
    private String label_name; // 守护时长文字
    private String label_type; // 守护类型
    private String label_month;
    /**
     * label_price and label_original_price are text, so comparing or computing with them requires
     * parsing first.
     */
    private String label_price;
    private String label_original_price;
    /**
     * prog_code and prog_count are passed along unchanged, and this class gives them no meaning of
     * its own.
     */
    private String prog_code;
    private String prog_count;

    public String getLabel_name() {
        return label_name;
    }

    public String getLabel_type() {
        return label_type;
    }

    public String getLabel_month() {
        return label_month;
    }

    public String getLabel_price() {
        return label_price;
    }

    public String getLabel_original_price() {
        return label_original_price;
    }

    public String getProg_code() {
        return prog_code;
    }

    public String getProg_count() {
        return prog_count;
    }
}
