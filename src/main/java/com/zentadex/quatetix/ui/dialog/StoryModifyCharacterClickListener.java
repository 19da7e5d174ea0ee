/*
 * Routes a bound click to the character-editing fragment's onViewClicked, passing the clicked view
 * so the fragment can branch on it. Quick repeat taps are filtered out by ButterKnife's debouncing
 * base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryModifyCharacterClickListener extends DebouncingOnClickListener {
  final StoryModifyCharacterDialogFragment_ViewBinding binding;

  final StoryModifyCharacterDialogFragment fragment;

  StoryModifyCharacterClickListener(StoryModifyCharacterDialogFragment_ViewBinding binding,
      StoryModifyCharacterDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
