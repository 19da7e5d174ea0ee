/*
 * Binds the tab layout field of ListenBookRankingActivity to the view with id tab_layout, searched
 * under the window decor view unless another root is given, and clears it in unbind.
 * findRequiredViewAsType throws if the view is missing or is not a CommonTabLayout.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.flyco.tablayout.CommonTabLayout;

public class ListenBookRankingActivity_ViewBinding implements Unbinder {
  private ListenBookRankingActivity target;

  @UiThread
  public ListenBookRankingActivity_ViewBinding(ListenBookRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenBookRankingActivity_ViewBinding(ListenBookRankingActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBookRankingActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
