/*
 * Scroll listener that notifies the ranking activity's engine on every scroll callback; the dx and
 * dy offsets are not passed on.
 */
package com.zentadex.quatetix.ui.activity.look;

import androidx.recyclerview.widget.RecyclerView;

class RankingScrollListener extends RecyclerView.OnScrollListener {
  final BookRankingActivity activity;

    RankingScrollListener(BookRankingActivity activity) {
        super();
        this.activity = activity;
    }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          activity.engine.onScrolled();
      }
}
