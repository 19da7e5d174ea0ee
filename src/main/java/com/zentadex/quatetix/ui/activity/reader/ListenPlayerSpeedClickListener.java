/*
 * Connects a bound view of the audio player screen to ListenAudioPlayerActivity.onViewClicked, the
 * handler it shares with the category, timer and playback bindings.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced like the other click bindings; every tap on its view reaches onViewClicked once.
 */
class ListenPlayerSpeedClickListener extends DebouncingOnClickListener {
  final ListenAudioPlayerActivity_ViewBinding binding;
  final ListenAudioPlayerActivity activity;

  ListenPlayerSpeedClickListener(ListenAudioPlayerActivity_ViewBinding binding, ListenAudioPlayerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The constructor does not check activity, so it must be non-null before the first tap arrives
    // here.
    activity.onViewClicked(view);
  }
}
