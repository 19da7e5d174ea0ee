/*
 * Click listener that passes each debounced click on its view to the fragment's onViewClicked,
 * with the view, so one handler can tell the controls apart.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FanCoilListenAnswerFirstClickListener extends DebouncingOnClickListener {
  final FanCoilListenAnswerDialogFragment_ViewBinding binding;

  final FanCoilListenAnswerDialogFragment fragment;

  FanCoilListenAnswerFirstClickListener(FanCoilListenAnswerDialogFragment_ViewBinding binding,
      FanCoilListenAnswerDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * Only the fragment is used here; the binding is stored but never read.
   */
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
