/*
 * Sends each click bound through the view binding to the book-supporting fragment's onViewClicked
 * with the clicked view. The ButterKnife base class debounces, so rapid repeat taps are dropped.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookSupportingDialogClickListener extends DebouncingOnClickListener {
  final BookSupportingDialogFragment_ViewBinding binding;

  final BookSupportingDialogFragment fragment;

  BookSupportingDialogClickListener(BookSupportingDialogFragment_ViewBinding binding,
      BookSupportingDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
