/*
 * Delivers clicks on one bound view to ChapterEditActivity once the ButterKnife base class accepts
 * them.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The view goes along so ChapterEditActivity's single onViewClicked can tell several bound views
 * apart.
 */
class ChapterEditPsClickListener extends DebouncingOnClickListener {
  final ChapterEditActivity_ViewBinding binding;

  final ChapterEditActivity activity;

  ChapterEditPsClickListener(ChapterEditActivity_ViewBinding binding, ChapterEditActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Forwards the same view object the framework handed to onClick, and nothing here is stored
   * between clicks.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
