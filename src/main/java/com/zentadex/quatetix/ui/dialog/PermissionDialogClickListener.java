/*
 * Forwards a bound click to the permission fragment's onViewClicked, passing the view that was
 * tapped. The ButterKnife base class debounces, so a quick second tap is dropped.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionDialogClickListener extends DebouncingOnClickListener {
  final PermissionDialogFragment_ViewBinding binding;

  final PermissionDialogFragment fragment;

  PermissionDialogClickListener(PermissionDialogFragment_ViewBinding binding,
      PermissionDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
