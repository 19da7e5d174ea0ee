/*
 * Image request callback for ReadGuardUserView's left silver avatar, created with the view it
 * updates.
 */
package com.zentadex.quatetix.ui.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that puts the loaded drawable into userView.silverLeftAvatar. It calls refresh() after
 * both success and failure.
 */
class ReadGuardAvatarListener implements RequestListener<Drawable> {
  /**
   * Held strongly, so the view stays reachable for as long as Glide keeps this listener.
   */
  final ReadGuardUserView userView;

  ReadGuardAvatarListener(ReadGuardUserView view) {
    userView = view;
  }

  @Override
  public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // A null drawable leaves the previous image in place, but refresh() still runs.
    if (drawable != null) {
      userView.silverLeftAvatar.setImageDrawable(drawable);
    }
    userView.refresh();
    // Returning false lets Glide go on to deliver the result to the request's target as usual.
    return false;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    userView.refresh();
    return false;
  }
}
