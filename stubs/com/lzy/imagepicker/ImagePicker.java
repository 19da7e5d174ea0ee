// Stand-in for lzy ImagePicker (com.lzy.imagepicker.ImagePicker): the shared settings that the
// image grid reads when it is opened.
package com.lzy.imagepicker;

public class ImagePicker {

    private static ImagePicker instance;

    private int selectLimit = 9;
    private boolean crop = true;
    private boolean multiMode = true;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /** Most images one pick may return (multi mode). */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Whether a single picked image is to be cropped (the stand-in grid hands images back uncropped). */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** Whether several images may be picked at once; otherwise one. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public boolean isMultiMode() {
        return multiMode;
    }
}
