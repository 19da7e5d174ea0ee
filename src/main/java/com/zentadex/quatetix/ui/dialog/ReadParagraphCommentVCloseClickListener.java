/*
 * Wires the close area of the read-paragraph comment fragment to its click handler. Each debounced
 * click is passed, with the tapped view, to the fragment's onViewClicked, which tells the views
 * apart by id.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Close area (v_close) of ReadParagraphCommentFragment; handled by its onViewClicked(view).
 */
class ReadParagraphCommentVCloseClickListener extends DebouncingOnClickListener {
  /**
   * Held beside the fragment; doClick never reads it.
   */
  final ReadParagraphCommentFragment_ViewBinding binding;

  final ReadParagraphCommentFragment fragment;

  ReadParagraphCommentVCloseClickListener(ReadParagraphCommentFragment_ViewBinding binding, ReadParagraphCommentFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The view itself is forwarded so the shared handler can switch on its id.
    fragment.onViewClicked(view);
  }
}
