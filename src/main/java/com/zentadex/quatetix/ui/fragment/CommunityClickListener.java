/*
 * Relays each click that passes Butter Knife's debouncing to the fragment's no-argument
 * onViewClicked; the stored binding reference is not read in this class.
 */
package com.zentadex.quatetix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityClickListener extends DebouncingOnClickListener {
  final CommunityFragment_ViewBinding binding;

  final CommunityFragment fragment;

  CommunityClickListener(CommunityFragment_ViewBinding binding, CommunityFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
      fragment.onViewClicked();
  }
}
