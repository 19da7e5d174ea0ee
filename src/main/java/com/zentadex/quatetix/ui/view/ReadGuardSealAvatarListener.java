/*
 * Glide request listener tied to one ReadGuardUserView. It writes into sealHead rather than
 * goldHead and calls refresh directly through package access. Returning false in either case
 * leaves the rest of the request to Glide.
 */
package com.zentadex.quatetix.ui.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that puts the single unseal user's avatar into userView.sealHead. It calls
 * refresh() whether the load succeeds or fails.
 */
class ReadGuardSealAvatarListener implements RequestListener<Drawable> {
  final ReadGuardUserView userView;

  ReadGuardSealAvatarListener(ReadGuardUserView view) {
    userView = view;
  }

  @Override
  public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // When the drawable is null, sealHead keeps its current image but refresh is still called.
    if (drawable != null) {
      userView.sealHead.setImageDrawable(drawable);
    }
    userView.refresh();
    // Returning false lets Glide still hand the drawable to its target.
    return false;
  }

  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    // After a failure the view is redrawn with sealHead unchanged.
    userView.refresh();
    return false;
  }
}
