/*
 * Connects the header item's title and "more" text views to the ChannelCommonHeaderAdapter holder,
 * and releases both on unbind.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ChannelCommonHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelCommonHeaderAdapter.ViewHolder target;

  @UiThread
  public ChannelCommonHeaderAdapter$ViewHolder_ViewBinding(ChannelCommonHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw with the quoted field name if the id is missing from
    // item_channel_header_common or has another view type.
    target.mHeaderTv = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mHeaderTv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelCommonHeaderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mHeaderTv = null;
    target.mMoreTv = null;
  }
}
