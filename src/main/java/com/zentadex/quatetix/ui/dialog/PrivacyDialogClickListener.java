/*
 * Routes a bound click to the privacy fragment's onViewClicked, handing over the tapped view.
 * ButterKnife's debouncing base class ignores taps that come in rapid succession.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyDialogClickListener extends DebouncingOnClickListener {
  final PrivacyDialogFragment_ViewBinding binding;

  final PrivacyDialogFragment fragment;

  PrivacyDialogClickListener(PrivacyDialogFragment_ViewBinding binding,
      PrivacyDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
