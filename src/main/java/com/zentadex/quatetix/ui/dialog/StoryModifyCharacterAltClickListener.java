/*
 * Forwards a click from the view binding to the character-editing fragment's onViewClicked
 * together with the tapped view. The ButterKnife debouncing base class drops taps that arrive too
 * quickly after one another.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryModifyCharacterAltClickListener extends DebouncingOnClickListener {
  final StoryModifyCharacterDialogFragment_ViewBinding binding;

  final StoryModifyCharacterDialogFragment fragment;

  StoryModifyCharacterAltClickListener(StoryModifyCharacterDialogFragment_ViewBinding binding,
      StoryModifyCharacterDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
