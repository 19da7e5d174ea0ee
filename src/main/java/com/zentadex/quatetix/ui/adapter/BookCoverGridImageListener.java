/*
 * Fresco listener for grid book covers: once the image is final, it lets the cover's height wrap
 * and sets the view's aspect ratio to image width over height, so the cover's width decides its
 * height.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class BookCoverGridImageListener extends BaseControllerListener<ImageInfo> {

    final ChannelBookGridAdapter adapter;
    final ChannelBookGridAdapter.ViewHolder holder;

    BookCoverGridImageListener(ChannelBookGridAdapter adapter, ChannelBookGridAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinalImageSet(
            String id,
            @Nullable ImageInfo imageInfo,
            @Nullable Animatable animatable) {
        holder.mBookCoverIv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Example: a 300x450 image gives a ratio of 0.667, so a cover 150 px wide is drawn 225 px
        // tall.
        holder.mBookCoverIv.setAspectRatio(((float) imageInfo.getWidth()) / imageInfo.getHeight());
    }
}
