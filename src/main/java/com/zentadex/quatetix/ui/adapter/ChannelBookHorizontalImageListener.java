/*
 * Fresco listener for horizontal channel book covers. It fixes the cover height at 100 dp and,
 * once the image loads, sets the aspect ratio so the width follows from that height.
 */
package com.zentadex.quatetix.ui.adapter;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.utils.DensityUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class ChannelBookHorizontalImageListener extends BaseControllerListener<ImageInfo> {

    final ChannelBookHorizontalAdapter adapter;
    final ChannelBookHorizontalAdapter.ViewHolder holder;

    ChannelBookHorizontalImageListener(ChannelBookHorizontalAdapter adapter, ChannelBookHorizontalAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinalImageSet(
            String id,
            @Nullable ImageInfo imageInfo,
            @Nullable Animatable animatable) {
        holder.mBookCoverIv.getLayoutParams().height = DensityUtils.dp2px(100);
        // Missing image info or a zero height gives no usable ratio, so the view keeps its fixed
        // height and its previous ratio.
        if (imageInfo == null || imageInfo.getHeight() == 0) {
            return;
        }
        // Example: a 300x400 image gives 0.75, so the 100 dp cover is drawn 75 dp wide.
        holder.mBookCoverIv.setAspectRatio(((float) imageInfo.getWidth()) / imageInfo.getHeight());
    }
}
