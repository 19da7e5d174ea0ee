package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same debounced forwarding as the A and B bindings, for another bound view.
 */
class ListenAudioPlayerClickC extends DebouncingOnClickListener {
  final ListenAudioPlayerActivity_ViewBinding binding;
  final ListenAudioPlayerActivity activity;

  ListenAudioPlayerClickC(ListenAudioPlayerActivity_ViewBinding binding, ListenAudioPlayerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
