/*
 * Debounced click listener for InstallApkDialogFragment. Its onViewClicked takes no view, so which
 * view was tapped is not passed on.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InstallApkClickListener extends DebouncingOnClickListener {
  final InstallApkDialogFragment_ViewBinding binding;

  final InstallApkDialogFragment target;

  InstallApkClickListener(InstallApkDialogFragment_ViewBinding binding, InstallApkDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Called only for clicks that pass the debounce.
    this.target.onViewClicked();
  }
}
