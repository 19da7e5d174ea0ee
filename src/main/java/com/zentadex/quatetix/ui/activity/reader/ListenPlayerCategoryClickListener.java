/*
 * Passes taps on one ListenAudioPlayerActivity view to the activity's shared onViewClicked,
 * keeping the binding and the activity in final fields set at construction.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same debounced forwarding as the play-next and speed bindings, for another bound view.
 */
class ListenPlayerCategoryClickListener extends DebouncingOnClickListener {
  final ListenAudioPlayerActivity_ViewBinding binding;
  final ListenAudioPlayerActivity activity;

  ListenPlayerCategoryClickListener(ListenAudioPlayerActivity_ViewBinding binding, ListenAudioPlayerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The shared static flag of DebouncingOnClickListener skips this call when any debounced view
    // was tapped moments earlier.
    activity.onViewClicked(view);
  }
}
