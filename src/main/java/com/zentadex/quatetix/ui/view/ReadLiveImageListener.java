/*
 * Glide callback that fills ReadLiveView's cover image and signals the view's listener once a load
 * succeeds.
 */
package com.zentadex.quatetix.ui.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Sets liveView.coverImage and tells liveView.listener on success. A failed load touches
 * neither.
 */
class ReadLiveImageListener implements RequestListener<Drawable> {
  final ReadLiveView liveView;

  ReadLiveImageListener(ReadLiveView view) {
    liveView = view;
  }
  @Override
  public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // onLoaded() runs even when the drawable is null, so the listener hears of every successful
    // callback, not only those that changed the image.
    if (drawable != null) {
      liveView.coverImage.setImageDrawable(drawable);
    }
    // liveView.listener must be set before the load completes, because it is called without a null
    // check.
    liveView.listener.onLoaded();
    return false;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    // Returning false passes the failure on to the target; neither the cover nor the listener is
    // touched.
    return false;
  }
}
