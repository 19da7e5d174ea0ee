/*
 * Forwards a click to ReadBoxDialogFragment.onViewClicked, which takes no arguments.
 * DebouncingOnClickListener first filters out rapid repeat clicks, and the binding reference is
 * kept alongside the target.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadBoxClickListener extends DebouncingOnClickListener {
  final ReadBoxDialogFragment_ViewBinding binding;

  final ReadBoxDialogFragment target;

  ReadBoxClickListener(ReadBoxDialogFragment_ViewBinding binding, ReadBoxDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked();
  }
}
