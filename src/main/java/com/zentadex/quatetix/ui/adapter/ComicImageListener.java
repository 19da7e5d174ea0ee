/*
 * Fresco listener for comic pages. Once a page image is final, it makes the view as wide as its
 * parent and sets the aspect ratio to image width over height, so the page height follows from the
 * width.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

class ComicImageListener extends BaseControllerListener<ImageInfo> {

    final ComicAdapter adapter;
    final SimpleDraweeView view;

    ComicImageListener(ComicAdapter adapter, SimpleDraweeView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onFinalImageSet(
            String id,
            @Nullable ImageInfo imageInfo,
            @Nullable Animatable animatable) {
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a 720x1280 page gives 0.5625, so at 360 px wide the view is 640 px tall.
        view.setAspectRatio(((float) imageInfo.getWidth()) / imageInfo.getHeight());
    }
}
