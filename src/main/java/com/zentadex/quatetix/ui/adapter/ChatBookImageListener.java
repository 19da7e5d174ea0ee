/*
 * Fresco listener for book images in chat. Once the image is final, it stretches the view to the
 * parent's width and sets the aspect ratio to image width over height, so the height follows from
 * that width.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

class ChatBookImageListener extends BaseControllerListener<ImageInfo> {

    final ChatBookListAdapter adapter;
    final SimpleDraweeView view;

    ChatBookImageListener(ChatBookListAdapter adapter, SimpleDraweeView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onFinalImageSet(
            String id,
            @Nullable ImageInfo imageInfo,
            @Nullable Animatable animatable) {
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: an 800x400 image gives 2.0, so a view 360 px wide is drawn 180 px tall.
        view.setAspectRatio(((float) imageInfo.getWidth()) / imageInfo.getHeight());
    }
}
