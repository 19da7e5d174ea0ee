/*
 * Debounced click listener that runs FanCoilLevelInstructionActivity.onViewClicked on a tap, no
 * matter which bound view was touched.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LevelInstructionClickListener extends DebouncingOnClickListener {
  final FanCoilLevelInstructionActivity_ViewBinding binding;

  final FanCoilLevelInstructionActivity activity;

  LevelInstructionClickListener(FanCoilLevelInstructionActivity_ViewBinding binding,
      FanCoilLevelInstructionActivity activity) {
    super();

    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The view is not passed on, because the activity method takes no arguments.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
