/*
 * Routes a bound click to the bookshelf info fragment's onViewClicked, passing the view so the
 * fragment can branch on it. The ButterKnife base class debounces rapid repeat taps.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookshelfInfoDialogClickListener extends DebouncingOnClickListener {
  final BookshelfInfoDialogFragment_ViewBinding binding;

  final BookshelfInfoDialogFragment fragment;

  BookshelfInfoDialogClickListener(BookshelfInfoDialogFragment_ViewBinding binding,
      BookshelfInfoDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
