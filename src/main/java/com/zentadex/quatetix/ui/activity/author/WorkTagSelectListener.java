/*
 * Toggles a tag's selection when its row is tapped and caps the selected tags at six. It keeps the
 * activity's selectedTags in step with the adapter items and then redraws the list.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookClassBean;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.Iterator;

class WorkTagSelectListener implements MultiItemTypeAdapter.OnItemClickListener {
  final WorkTagsActivity activity;

  WorkTagSelectListener(WorkTagsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    BookClassBean bean = (BookClassBean) activity.adapter.getData().get(position);
    // The tapped item is flipped first, so the count below already includes its new state.
    bean.setSelected(!bean.getSelected());
    // Counts the selected items across the whole list. For example, selecting a seventh tag makes
    // the count 7, which is rejected.
    int count = 0;
    for (Iterator iterator = activity.adapter.getData().iterator(); iterator.hasNext();) {
      BookClassBean item = (BookClassBean) iterator.next();
      if (item.getSelected()) {
        count++;
      }
    }
    // at most six tags may be selected; undo the toggle beyond that
    if (count > 6) {
      // Clearing the flag undoes the toggle. The early return leaves selectedTags unchanged and
      // skips the refresh.
      bean.setSelected(false);
      ToastUtils.show(activity.getString(R.string.toast_max_select_six_tags));
      return;
    }
    // selectedTags stores class names and follows the item's new selected state.
    if (bean.getSelected()) {
      activity.selectedTags.add(bean.getClassName());
    } else {
      activity.selectedTags.remove(bean.getClassName());
    }
    // Rebinds every row so that the toggled item shows its changed selection.
    activity.adapter.notifyDataSetChanged();
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    return false;
  }
}
