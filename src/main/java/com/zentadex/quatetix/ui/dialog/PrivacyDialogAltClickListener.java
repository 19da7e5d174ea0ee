/*
 * Passes a click from the view binding to the privacy fragment's onViewClicked together with the
 * clicked view. Repeat taps that arrive too fast are dropped by the ButterKnife base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyDialogAltClickListener extends DebouncingOnClickListener {
  final PrivacyDialogFragment_ViewBinding binding;

  final PrivacyDialogFragment fragment;

  PrivacyDialogAltClickListener(PrivacyDialogFragment_ViewBinding binding,
      PrivacyDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
