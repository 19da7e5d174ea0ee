/*
 * Glide callback for the reward view's background. It reads rewardView's bgImage and listener
 * fields when the callback fires, so a listener set or cleared after the load started is the one
 * that counts.
 */
package com.zentadex.quatetix.ui.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Sets rewardView.bgImage and tells rewardView.listener, when one is set, on success. A failed
 * load touches neither.
 */
class ReadRewardImageListener implements RequestListener<Drawable> {
  final ReadRewardView rewardView;

  ReadRewardImageListener(ReadRewardView view) {
    rewardView = view;
  }

  @Override
  public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // A null drawable keeps the old background, but the listener is still told.
    if (drawable != null) {
      rewardView.bgImage.setImageDrawable(drawable);
    }
    // The listener is optional; the page loader sets one to redraw the page.
    if (rewardView.listener != null) {
      rewardView.listener.onLoaded();
    }
    // False lets Glide also deliver the drawable to its own target.
    return false;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    // Returning false lets Glide carry on with its own failure handling.
    return false;
  }
}
