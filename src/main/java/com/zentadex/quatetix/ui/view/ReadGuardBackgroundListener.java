/*
 * Image request callback for ReadGuardUserView's right silver avatar, built around the view it
 * writes to.
 */
package com.zentadex.quatetix.ui.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that sets userView.silverRightAvatar when the load succeeds. It calls refresh()
 * after both success and failure.
 */
class ReadGuardBackgroundListener implements RequestListener<Drawable> {
  /**
   * Strong reference, so the view stays alive while Glide holds this listener.
   */
  final ReadGuardUserView userView;

  ReadGuardBackgroundListener(ReadGuardUserView view) {
    userView = view;
  }

  @Override
  public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // The image is only replaced when a drawable arrives; refresh() runs below in either case.
    if (drawable != null) {
      userView.silverRightAvatar.setImageDrawable(drawable);
    }
    userView.refresh();
    // false means the event is not consumed, so Glide still hands the drawable to its target.
    return false;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    userView.refresh();
    return false;
  }
}
