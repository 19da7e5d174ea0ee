/*
 * Passes each click that gets through the debouncing base class on to the fragment's
 * onViewClicked, handing over the clicked view so the fragment can branch on its id.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FanCoilAnswerClickListener extends DebouncingOnClickListener {
  final FanCoilListenAnswerDialogFragment_ViewBinding binding;
  final FanCoilListenAnswerDialogFragment fragment;

  FanCoilAnswerClickListener(FanCoilListenAnswerDialogFragment_ViewBinding binding, final FanCoilListenAnswerDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    this.fragment.onViewClicked(p0);
  }
}
