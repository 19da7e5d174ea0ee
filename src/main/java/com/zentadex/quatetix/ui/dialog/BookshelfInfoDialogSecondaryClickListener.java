/*
 * Forwards a debounced click from the binding to the bookshelf info fragment's onViewClicked,
 * handing over the clicked view. The ButterKnife base class ignores taps that follow too closely.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookshelfInfoDialogSecondaryClickListener extends DebouncingOnClickListener {
  final BookshelfInfoDialogFragment_ViewBinding binding;

  final BookshelfInfoDialogFragment fragment;

  BookshelfInfoDialogSecondaryClickListener(BookshelfInfoDialogFragment_ViewBinding binding,
      BookshelfInfoDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
