/*
 * Holds the settings of one work: cover, intro, category fields, comma-separated tags, a cover
 * application id and status, and several boolean flags. Only apply_cover_status has a setter, so
 * it is the only field that can be changed in place.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 作品设置详情
 */
public class WorkDetailBean {
    private String v_book;
    private String cover_url;
    private String intro;
    private String class_a;
    private String category;
    /**
     * Split on commas to get the separate tags; for example "a,b" gives two tags.
     */
    private String tags; // 逗号分隔
    private String apply_order_id;
    private int apply_cover_status;
    /**
     * Because these boolean fields start with is_, their getters are named isIs_finish,
     * isIs_public and so on.
     */
    private boolean is_finish;
    private boolean is_public;
    private boolean is_public_approving;
    private boolean is_sign;

    public String getV_book() {
        return v_book;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getIntro() {
        return intro;
    }

    public String getClass_a() {
        return class_a;
    }

    public String getCategory() {
        return category;
    }

    public String getTags() {
        return tags;
    }

    public String getApply_order_id() {
        return apply_order_id;
    }

    public int getApply_cover_status() {
        return apply_cover_status;
    }

    /**
     * The only setter in the class, so the cover status can be updated without building a new
     * object.
     */
    public void setApply_cover_status(int apply_cover_status) {
        this.apply_cover_status = apply_cover_status;
    }

    public boolean isIs_finish() {
        return is_finish;
    }

    public boolean isIs_public() {
        return is_public;
    }

    public boolean isIs_public_approving() {
        return is_public_approving;
    }

    public boolean isIs_sign() {
        return is_sign;
    }
}
