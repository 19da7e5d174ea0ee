/*
 * Handles taps on rows of the message detail list. A tap only acts when the activity's message has
 * type "sys": rows whose type StringUtils.isSystemType accepts are ignored, and any other row
 * becomes the activity's current detail before the decision dialog opens with its guild, message
 * id, receiver and type.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.MyMessageDetailBean;
import com.zentadex.quatetix.utils.StringUtils;

class MyMessageDetailItemListener implements MultiItemTypeAdapter.OnItemClickListener {
  final MyMessageDetailActivity activity;

  MyMessageDetailItemListener(MyMessageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    MyMessageDetailBean info = (MyMessageDetailBean) activity.adapter.getDatas().get(position);
    if (info == null) {
      return;
    }
    if (activity.message.getType().equals("sys")) {
      if (StringUtils.isSystemType(info.getType())) {
        return;
      }
      activity.currentDetail = info;
      activity.showDecisionDialog(info.getGuild(), info.getMsg_id(), info.getReceiver(), info.getType());
    }
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves long presses unhandled.
    return false;
  }
}
