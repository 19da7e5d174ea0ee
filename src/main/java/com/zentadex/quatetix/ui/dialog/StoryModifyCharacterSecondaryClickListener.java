/*
 * Delivers a click from the binding to the character-editing fragment's onViewClicked along with
 * the view that was tapped. The ButterKnife base class debounces, so a second tap in quick
 * succession is ignored.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryModifyCharacterSecondaryClickListener extends DebouncingOnClickListener {
  final StoryModifyCharacterDialogFragment_ViewBinding binding;

  final StoryModifyCharacterDialogFragment fragment;

  StoryModifyCharacterSecondaryClickListener(StoryModifyCharacterDialogFragment_ViewBinding binding,
      StoryModifyCharacterDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
