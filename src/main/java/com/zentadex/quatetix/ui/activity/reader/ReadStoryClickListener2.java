/*
 * Passes clicks on a bound view of the story reading screen to the activity's onViewClicked, after
 * ButterKnife's debouncing has dropped any rapid repeats.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadStoryClickListener2 extends DebouncingOnClickListener {
  final ReadStoryActivity_ViewBinding binding;
  final ReadStoryActivity activity;

  ReadStoryClickListener2(ReadStoryActivity_ViewBinding binding, ReadStoryActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
