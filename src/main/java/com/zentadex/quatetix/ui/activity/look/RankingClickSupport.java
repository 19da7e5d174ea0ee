/*
 * Tangram click support that runs the base click handling first and then passes the view, cell and
 * position to BookRankingActivity.onCellClick, which decides what a cell tap does.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

class RankingClickSupport extends SimpleClickSupport {
  final BookRankingActivity activity;

    RankingClickSupport(BookRankingActivity activity) {
        super();
        this.activity = activity;
    }

      @Override
      public void onClick(View view, BaseCell cell, int position) {
          super.onClick(view, cell, position);
          activity.onCellClick(view,cell,position);
      }
}
