/*
 * Calls the story-editor fragment's no-argument onViewClicked for every bound click, so the
 * fragment cannot tell which view was tapped. Rapid repeat taps are debounced by the ButterKnife
 * base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryEditorDialogClickListener extends DebouncingOnClickListener {
  final StoryEditorDialogFragment_ViewBinding binding;

  final StoryEditorDialogFragment fragment;

  StoryEditorDialogClickListener(StoryEditorDialogFragment_ViewBinding binding,
      StoryEditorDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
