/*
 * Binds the two banner image views of the community banner header from its inflated view and
 * releases them again in unbind; both ids are required, so a layout lacking either makes
 * construction throw.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.WrapContentDraweeView;

public class CommunityBannerSection$BannerViewHolder_ViewBinding implements Unbinder {
  private CommunityBannerSection.BannerViewHolder target;

  @UiThread
  public CommunityBannerSection$BannerViewHolder_ViewBinding(
      CommunityBannerSection.BannerViewHolder target, View source) {
    this.target = target;

    target.mBannerIv1 = Utils.findRequiredViewAsType(source, R.id.iv_banner1, "field 'mBannerIv1'", WrapContentDraweeView.class);
    target.mBannerIv2 = Utils.findRequiredViewAsType(source, R.id.iv_banner2, "field 'mBannerIv2'", WrapContentDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityBannerSection.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the exception above instead of nulling
    // the fields twice.
    this.target = null;

    target.mBannerIv1 = null;
    target.mBannerIv2 = null;
  }
}
