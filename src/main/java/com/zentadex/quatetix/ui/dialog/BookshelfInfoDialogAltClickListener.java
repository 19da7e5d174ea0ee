/*
 * Passes a debounced click from the view binding to the bookshelf info fragment's onViewClicked,
 * along with the clicked view. Rapid repeat taps are filtered out by the ButterKnife base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookshelfInfoDialogAltClickListener extends DebouncingOnClickListener {
  final BookshelfInfoDialogFragment_ViewBinding binding;

  final BookshelfInfoDialogFragment fragment;

  BookshelfInfoDialogAltClickListener(BookshelfInfoDialogFragment_ViewBinding binding,
      BookshelfInfoDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
