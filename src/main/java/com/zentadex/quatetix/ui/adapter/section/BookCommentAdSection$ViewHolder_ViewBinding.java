/*
 * Binds and releases the ad row holder's container field. The constructor finds the required
 * ViewGroup in the source view and assigns it to the holder, and unbind clears it. unbind can only
 * run once; a second call throws IllegalStateException.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class BookCommentAdSection$ViewHolder_ViewBinding implements Unbinder {
  private BookCommentAdSection.ViewHolder target;

  @UiThread
  public BookCommentAdSection$ViewHolder_ViewBinding(BookCommentAdSection.ViewHolder target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a ViewGroup.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.feed_ad_container, "field 'mAdContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCommentAdSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
  }
}
