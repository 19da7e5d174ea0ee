/*
 * Describes one payment option by icon resource, label and channel, with a selection flag that
 * starts false.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 充值渠道
 */
public class ChargeTypeBean {
    private int imgId;
    private String name;
    private String channel; // 支付渠道
    private boolean selected;

    public ChargeTypeBean(int imgId, String name, String channel) {
        this.imgId = imgId;
        this.name = name;
        this.channel = channel;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this flag. Keeping a single option selected means clearing the others, which
     * this class does not do.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
