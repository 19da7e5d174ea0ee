/*
 * Read-only detail of one decoration card: names, card and background images, intro, a type code
 * and a guard count. It has getters only, so parsing is the only way its values are set.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 书籍装饰（守护卡）详情
 */
public class BookDecorateDetailBean {
    private String card_name;
    private String card_img;
    private String bg_img;
    private String intro;
    private int card_type; // 2 表示守护卡
    private int guard_num;

    public String getCard_name() {
        return card_name;
    }

    public String getCard_img() {
        return card_img;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getIntro() {
        return intro;
    }

    public int getCard_type() {
        return card_type;
    }

    public int getGuard_num() {
        return guard_num;
    }
}
