/*
 * Opens the detail page for a tapped book in SearchActivity's resultAdapter list through
 * SearchActivity.openBookDetail; long clicks are not consumed.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.BookBean;

class SearchBookClickListener implements MultiItemTypeAdapter.OnItemClickListener {
  final SearchActivity activity;


  SearchBookClickListener(SearchActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    // RecyclerView reports -1 (NO_POSITION) for a holder without an adapter position, so negative
    // values are skipped before the list is indexed.
    if (position < 0) return;
    BookBean bookBean = activity.resultAdapter.getDatas().get(position);

    SearchActivity.openBookDetail(activity, bookBean);
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    return false;
  }
}
