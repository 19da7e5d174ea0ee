/*
 * Delivers a click from the view binding to the bookshelf info fragment's onViewClicked with the
 * tapped view. Repeat taps that arrive too quickly are dropped by the ButterKnife debouncing base
 * class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookshelfInfoDialogQuaternaryClickListener extends DebouncingOnClickListener {
  final BookshelfInfoDialogFragment_ViewBinding binding;

  final BookshelfInfoDialogFragment fragment;

  BookshelfInfoDialogQuaternaryClickListener(BookshelfInfoDialogFragment_ViewBinding binding,
      BookshelfInfoDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
