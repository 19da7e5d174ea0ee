/*
 * Forwards the close tap, with its view, to the same onViewClicked(View) that the add-comment
 * listener uses.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Close text (tv_close) of ReadParagraphCommentFragment; handled by its onViewClicked(view).
 */
class ReadParagraphCommentTvCloseClickListener extends DebouncingOnClickListener {
  final ReadParagraphCommentFragment_ViewBinding binding;

  final ReadParagraphCommentFragment fragment;

  ReadParagraphCommentTvCloseClickListener(ReadParagraphCommentFragment_ViewBinding binding, ReadParagraphCommentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Reached only for clicks that the debounce lets through, so a fast double tap produces one
    // call.
    fragment.onViewClicked(view);
  }
}
