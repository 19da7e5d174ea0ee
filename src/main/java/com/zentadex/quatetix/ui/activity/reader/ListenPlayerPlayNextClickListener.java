/*
 * Bridges a bound view of the audio player screen to ListenAudioPlayerActivity.onViewClicked,
 * handing over the tapped view unchanged.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base drops repeat clicks until the next frame, so onViewClicked runs
 * once per tap burst.
 */
class ListenPlayerPlayNextClickListener extends DebouncingOnClickListener {
  final ListenAudioPlayerActivity_ViewBinding binding;
  final ListenAudioPlayerActivity activity;

  ListenPlayerPlayNextClickListener(ListenAudioPlayerActivity_ViewBinding binding, ListenAudioPlayerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The debounce flag is static in the base class, so the burst filter spans all debounced views
    // at once, not just this one.
    activity.onViewClicked(view);
  }
}
