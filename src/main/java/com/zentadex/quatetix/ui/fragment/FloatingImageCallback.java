/*
 * Waits for the final image of the profile tab's floating picture and sizes the view from it.
 * Intermediate images and failures keep the listener base class's empty handling.
 */
package com.zentadex.quatetix.ui.fragment;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Once the floating picture of the profile tab has loaded, the view takes the picture's
 * proportions.
 */
class FloatingImageCallback extends BaseControllerListener<ImageInfo> {
  final MineFragment fragment;

  FloatingImageCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFinalImageSet(
      String id,
      @Nullable ImageInfo imageInfo,
      @Nullable Animatable animatable) {
    // The view may already be unbound, and a picture without a size has no ratio.
    if (fragment.mFloatingIv == null || imageInfo == null || imageInfo.getHeight() == 0) {
      return;
    }
    // Width over height in float. A 300 by 150 picture gives 2.0 and a 150 by 300 one gives 0.5;
    // integer division would give 2 and 0.
    fragment.mFloatingIv.setAspectRatio(((float) imageInfo.getWidth()) / imageInfo.getHeight());
  }
}
