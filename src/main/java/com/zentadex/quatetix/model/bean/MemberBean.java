/*
 * One membership plan with type, name, hint and two price strings, read only through getters.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 会员套餐
 */
public class MemberBean {
    private String type; // 套餐类型
    private String name;
    private String hint;
    /**
     * Both prices are text, so parse them before any arithmetic or comparison.
     */
    private String price; // 酷币价格
    private String price_rmb; // 人民币价格

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_rmb() {
        return price_rmb;
    }
}
