/*
 * Clears the comment input on FanCoilAnswerDetailActivity each time the answer list's scroll state
 * changes, such as when a drag starts or scrolling settles; scroll offsets are only handed to the
 * base class.
 */
package com.zentadex.quatetix.ui.activity.look;

import androidx.recyclerview.widget.RecyclerView;

class FanCoilAnswerScrollListener extends RecyclerView.OnScrollListener {
  final FanCoilAnswerDetailActivity activity;

  FanCoilAnswerScrollListener(FanCoilAnswerDetailActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
    super.onScrollStateChanged(recyclerview, newState);
    activity.clearCommentInput();
  }

  @Override
  public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
    super.onScrolled(recyclerview, dx, dy);
  }
}
