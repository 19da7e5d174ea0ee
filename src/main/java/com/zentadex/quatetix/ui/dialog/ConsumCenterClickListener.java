/*
 * Forwards a click to ConsumCenterDialogFragment.onViewClilced with the clicked view.
 * DebouncingOnClickListener first drops clicks repeated in quick succession, so doClick is not
 * reached for those.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsumCenterClickListener extends DebouncingOnClickListener {
  final ConsumCenterDialogFragment_ViewBinding binding;

  final ConsumCenterDialogFragment target;

  ConsumCenterClickListener(ConsumCenterDialogFragment_ViewBinding binding,
      ConsumCenterDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClilced(view);
  }
}
