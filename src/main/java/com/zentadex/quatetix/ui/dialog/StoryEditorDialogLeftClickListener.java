/*
 * Wires the left alignment button of the story editor dialog to the fragment's shared
 * onBtnClicked, passing each debounced click with its view.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the left alignment button to the fragment's onBtnClicked.
 */
class StoryEditorDialogLeftClickListener extends DebouncingOnClickListener {
  /**
   * Held beside the fragment; doClick never reads it.
   */
  final StoryEditorDialogFragment_ViewBinding binding;

  final StoryEditorDialogFragment fragment;

  StoryEditorDialogLeftClickListener(StoryEditorDialogFragment_ViewBinding binding,
      StoryEditorDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // onBtnClicked tells the three alignment buttons apart by the view's id.
    fragment.onBtnClicked(view);
  }
}
