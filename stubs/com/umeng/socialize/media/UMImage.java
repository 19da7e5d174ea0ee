// Stand-in for Umeng share (com.umeng.socialize.media.UMImage): an image to share, from a URL, a
// drawable resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String imageUrl;
    private final int imageResId;
    private final Bitmap bitmap;

    public UMImage(Context context, String imageUrl) {
        this(imageUrl, 0, null);
    }

    public UMImage(Context context, int imageResId) {
        this(null, imageResId, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap);
    }

    private UMImage(String imageUrl, int imageResId, Bitmap bitmap) {
        this.imageUrl = imageUrl;
        this.imageResId = imageResId;
        this.bitmap = bitmap;
    }
}
