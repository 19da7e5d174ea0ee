/*
 * Debounced click handler for ReadChapterCommentActivity. DebouncingOnClickListener filters rapid
 * repeat clicks before doClick runs, and doClick calls onViewClicked on the activity.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadCommentClickListener extends DebouncingOnClickListener {
  final ReadChapterCommentActivity_ViewBinding binding;
  final ReadChapterCommentActivity activity;

  ReadCommentClickListener(ReadChapterCommentActivity_ViewBinding binding, ReadChapterCommentActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
