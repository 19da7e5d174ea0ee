// Stand-in for lzy ImagePicker: com.lzy.imagepicker.bean.ImageItem, one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Carries only the path, unlike the library's item, which also has name, size and more.
 */
public class ImageItem implements Serializable {
    /** Absolute path of the image file. */
    public String path;
}
