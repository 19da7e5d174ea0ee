/*
 * Forwards taps on one view of ListenAudioPlayerActivity to its onViewClicked method; the binding
 * and activity references are fixed in the constructor.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that hands the view to the player's onViewClicked. The binding is only
 * held.
 */
class ListenPlayerPlayToggleClickListener extends DebouncingOnClickListener {
  final ListenAudioPlayerActivity_ViewBinding binding;
  final ListenAudioPlayerActivity activity;
  ListenPlayerPlayToggleClickListener(ListenAudioPlayerActivity_ViewBinding binding, ListenAudioPlayerActivity activity){
    this.binding = binding;
    this.activity = activity;
  }
  @Override
  public void doClick(View view) {
    // Runs only once the base class's onClick has passed its debounce check, which uses a flag
    // shared by every debounced listener.
    activity.onViewClicked(view);
  }
}
