/*
 * Loads an image through Fresco and, as soon as an intermediate or final image arrives, sets the
 * view's aspect ratio to the image's width over height, so the view's other dimension follows the
 * picture. setImageURI builds a controller that carries the size listener, and that listener calls
 * updateAspectRatio.
 */
package com.zentadex.quatetix.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Image view that takes the aspect ratio of the loaded image, so with a fixed width its height wraps
 * the picture.
 */
public class WrapContentDraweeView extends SimpleDraweeView {

    /**
     * One listener instance is reused for every controller this view builds, so each new image
     * resizes the view the same way.
     */
    private final BaseControllerListener<ImageInfo> sizeListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            updateAspectRatio(imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            updateAspectRatio(imageInfo);
        }
    };

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        // Passing the old controller lets Fresco reuse it instead of building new internals for
        // each URI.
        setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(sizeListener)
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build());
    }

    private void updateAspectRatio(@Nullable ImageInfo imageInfo) {
        // Skips missing info and zero sizes, which would give a zero or infinite ratio; for
        // example 800 by 400 yields 2.0.
        if (imageInfo != null && imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }
}
