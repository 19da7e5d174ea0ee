/*
 * A Fresco controller listener that overrides only the final-image callback. The other callbacks
 * keep BaseControllerListener's empty defaults.
 */
package com.zentadex.quatetix.ui.dialog;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Once the read-box picture has loaded, the view takes the picture's proportions.
 */
class ReadBoxImageCallback extends BaseControllerListener<ImageInfo> {
  final ReadBoxDialogFragment fragment;

  ReadBoxImageCallback(ReadBoxDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFinalImageSet(
      String id,
      @Nullable ImageInfo imageInfo,
      @Nullable Animatable animatable) {
    // The view may already be unbound, and a picture without a size has no ratio.
    if (fragment.mBgIv == null || imageInfo == null || imageInfo.getHeight() == 0) {
      return;
    }
    // The float cast avoids integer division. A 600 by 900 picture gives 0.667 here, where int
    // arithmetic would give 0.
    fragment.mBgIv.setAspectRatio(((float) imageInfo.getWidth()) / imageInfo.getHeight());
  }
}
