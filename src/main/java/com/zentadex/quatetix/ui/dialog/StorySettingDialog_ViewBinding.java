/*
 * Binds the settings dialog's range seek bar into its field and clears it again on unbind.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.RangeSeekBar;

public class StorySettingDialog_ViewBinding implements Unbinder {
  private StorySettingDialog target;

  /**
   * Uses the dialog window's decor view as the search root, so the window must already exist and
   * hold the content.
   */
  @UiThread
  public StorySettingDialog_ViewBinding(StorySettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorySettingDialog_ViewBinding(StorySettingDialog target, View source) {
    this.target = target;

    target.mRangeSeekbar = Utils.findRequiredViewAsType(source, R.id.range_seekbar, "field 'mRangeSeekbar'", RangeSeekBar.class);
  }

  /**
   * Throws if called twice; after a successful call mRangeSeekbar is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    StorySettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRangeSeekbar = null;
  }
}
