/*
 * Binds the tab strip of the community classes header into its holder field when the holder is
 * built and clears it in unbind; the lookup throws if sliding_tab_menu is absent or is not a
 * CommonTabLayout.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.flyco.tablayout.CommonTabLayout;

public class CommunityIndexSection$CommunityHeaderViewHoleder_ViewBinding implements Unbinder {
  private CommunityIndexSection.CommunityHeaderViewHoleder target;

  @UiThread
  public CommunityIndexSection$CommunityHeaderViewHoleder_ViewBinding(
      CommunityIndexSection.CommunityHeaderViewHoleder target, View source) {
    this.target = target;

    target.menuTabView = Utils.findRequiredViewAsType(source, R.id.sliding_tab_menu, "field 'menuTabView'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityIndexSection.CommunityHeaderViewHoleder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first turns a second unbind into the exception above.
    this.target = null;

    target.menuTabView = null;
  }
}
