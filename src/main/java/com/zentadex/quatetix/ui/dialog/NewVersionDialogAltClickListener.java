/*
 * Forwards a click from the view binding to the new-version fragment's onViewClicked with the
 * tapped view. Because the base class is ButterKnife's debouncing listener, rapid repeat taps are
 * dropped.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewVersionDialogAltClickListener extends DebouncingOnClickListener {
  final NewVersionDialogFragment_ViewBinding binding;

  final NewVersionDialogFragment fragment;

  NewVersionDialogAltClickListener(NewVersionDialogFragment_ViewBinding binding,
      NewVersionDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
