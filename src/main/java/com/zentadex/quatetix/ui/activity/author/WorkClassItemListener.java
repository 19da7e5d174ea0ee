/*
 * Single-selection handler for the work-class list: tapping an unselected item clears the selected
 * flag on every class in the adapter, marks the tapped one, stores its class name on the activity
 * and redraws the list.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.BookClassBean;

class WorkClassItemListener implements MultiItemTypeAdapter.OnItemClickListener {
  final WorkClassActivity activity;

  WorkClassItemListener(WorkClassActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    // 判断是不是当前已选中的分类,如果当前分类已选中,直接返回.
    BookClassBean classBean = activity.adapter.getData().get(position);
    // Tapping the item that is already selected is a no-op, so the selection can't be cleared by
    // tapping.
    if (classBean.getSelected()) {
      return;
    }
    // 如果当前分类没有选中,取消其他所有分类的选中状态,并选中当前分类
    for (BookClassBean bean : activity.adapter.getData()) {
      bean.setSelected(false);
    }
    classBean.setSelected(true);
    activity.className = classBean.getClassName();
    // A full refresh is used because the previously selected item can be anywhere in the list.
    activity.adapter.notifyDataSetChanged();
  }
  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves long clicks unconsumed.
    return false;
  }
}
