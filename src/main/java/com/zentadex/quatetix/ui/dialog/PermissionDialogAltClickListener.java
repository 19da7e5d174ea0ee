/*
 * Relays a click from the view binding to the permission fragment's onViewClicked with the clicked
 * view. Rapid repeat taps are filtered out by ButterKnife's debouncing base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionDialogAltClickListener extends DebouncingOnClickListener {
  final PermissionDialogFragment_ViewBinding binding;

  final PermissionDialogFragment fragment;

  PermissionDialogAltClickListener(PermissionDialogFragment_ViewBinding binding,
      PermissionDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
