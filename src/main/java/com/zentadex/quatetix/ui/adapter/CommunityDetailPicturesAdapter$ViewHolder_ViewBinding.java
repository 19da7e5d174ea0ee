/*
 * Looks up the single image view of a post picture row by id and stores it in
 * CommunityDetailPicturesAdapter.ViewHolder; unbind clears that field and throws if it is called a
 * second time.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityDetailPicturesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityDetailPicturesAdapter.ViewHolder target;

  @UiThread
  public CommunityDetailPicturesAdapter$ViewHolder_ViewBinding(
      CommunityDetailPicturesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Binding fails with an exception if the row has no iv_content or that view is not a
    // SimpleDraweeView.
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'contentIv'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailPicturesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentIv = null;
  }
}
