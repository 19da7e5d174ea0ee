/*
 * Handles taps on the page tabs of the listen-download screen. It makes the tapped page current
 * and loads that page's chapters into the chapter list.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.ListenBookDownloadPageBean;

class ListenDownloadItemListener implements MultiItemTypeAdapter.OnItemClickListener {
  final ListenBookDownloadActivity activity;

  ListenDownloadItemListener(ListenBookDownloadActivity activity) {
    super();

    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves long presses unconsumed.
    return false;
  }

  /**
   * The order matters: the current page, highlighted tab, chapter list and select-all state are
   * all updated first, and updateDownloadButton runs last on that new state. The label becomes 选集（
   * plus the page's text label plus ）.
   */
  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    ListenBookDownloadPageBean page = (ListenBookDownloadPageBean) activity.pageAdapter.getData().get(position);
    activity.currentPage = page;
    activity.pageAdapter.setPlayingPosition(position);
    activity.adapter.replaceData(page.getChapterListBeans());
    activity.mChapterSelectView.setVisibility(View.INVISIBLE);
    activity.mSelectChapterTv.setText("选集（" + page.getTextLabel() + "）");
    activity.mOptionAllTv.setSelected(page.isSelect());
    activity.updateDownloadButton();
  }
}
