/*
 * A fling listener for the category activity's list that returns false, so the RecyclerView keeps
 * its default fling behaviour.
 */
package com.zentadex.quatetix.ui.activity.look;

import androidx.recyclerview.widget.RecyclerView;

class BookCategoryFlingListener extends RecyclerView.OnFlingListener {
  final BookCategoryActivity activity;

  BookCategoryFlingListener(BookCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onFling(int velocityX, int velocityY) {
    return false;
  }
}
