/*
 * Describes one reward gift: a type string, a display name, an image reference and an integer
 * price, all read-only once the object is filled.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 打赏礼物
 */
public class RewardProductBean {
    private String type;
    private String name;
    private String image;
    private int price;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }
}
