/*
 * Fresco listener for community detail pictures. It sets each picture to the parent's width and,
 * once the image is final, gives it the image's width-to-height ratio so its height follows.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class CommunityPicturesImageListener extends BaseControllerListener<ImageInfo> {

    final CommunityDetailPicturesAdapter adapter;
    final CommunityDetailPicturesAdapter.ViewHolder holder;

    CommunityPicturesImageListener(
            CommunityDetailPicturesAdapter adapter, CommunityDetailPicturesAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinalImageSet(
            String id,
            @Nullable ImageInfo imageInfo,
            @Nullable Animatable animatable) {
        holder.contentIv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Without image info there is no size to use, so the view stays full width with its
        // previous ratio.
        if (imageInfo == null) {
            return;
        }
        holder.contentIv.setAspectRatio(((float) imageInfo.getWidth()) / imageInfo.getHeight());
    }
}
