/*
 * Keeps the ReadSealView it was built with and sets seatHeadM1 on it directly, so that field must
 * be reachable within this package. Success and failure both end in onHeadImageLoaded, so each
 * reported outcome is passed on once.
 */
package com.zentadex.quatetix.ui.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that puts the avatar of seat M1 into sealView.seatHeadM1. It calls onHeadImageLoaded()
 * whether the load succeeds or fails.
 */
class HeadLoadListenerM1 implements RequestListener<Drawable> {
  final ReadSealView sealView;

  HeadLoadListenerM1(ReadSealView view) {
    sealView = view;
  }

  @Override
  public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // A null drawable leaves the seat's current image in place.
    if (drawable != null) {
      sealView.seatHeadM1.setImageDrawable(drawable);
    }
    sealView.onHeadImageLoaded();
    // Returning false lets Glide still hand the drawable to its target.
    return false;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    sealView.onHeadImageLoaded();
    // false lets Glide go on to its usual failure handling for the target.
    return false;
  }
}
