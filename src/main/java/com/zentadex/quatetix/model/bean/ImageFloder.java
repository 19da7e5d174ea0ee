/*
 * One photo album folder with its name, the path of its first image and the number of images it
 * holds.
 */
package com.zentadex.quatetix.model.bean;

/**
 * 相册目录
 */
public class ImageFloder {
    private String name;
    private String firstImagePath;
    private int count;

    public String getName() {
        return name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public int getCount() {
        return count;
    }
}
