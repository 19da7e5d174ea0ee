/*
 * Relays a click from the view binding to the bookshelf info fragment's onViewClicked, including
 * the view that was tapped. Rapid double taps are filtered out by the ButterKnife debouncing base
 * class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookshelfInfoDialogTertiaryClickListener extends DebouncingOnClickListener {
  final BookshelfInfoDialogFragment_ViewBinding binding;

  final BookshelfInfoDialogFragment fragment;

  BookshelfInfoDialogTertiaryClickListener(BookshelfInfoDialogFragment_ViewBinding binding,
      BookshelfInfoDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
