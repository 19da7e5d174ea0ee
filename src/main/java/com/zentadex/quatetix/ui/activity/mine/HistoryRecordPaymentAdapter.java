/*
 * Fills HistroyRecordActivity's purchase-history rows. Each item is a Gson JsonElement whose
 * object fields book_name, buy_at, chapter_name and amount are written into the row's four text
 * views.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.google.gson.JsonElement;

import java.util.List;

class HistoryRecordPaymentAdapter extends CommonAdapter {
  final HistroyRecordActivity target;

  HistoryRecordPaymentAdapter(HistroyRecordActivity target, Context context, int layoutId, List datas) {
    super(context, layoutId, datas);
    this.target = target;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Overriding onBindViewHolder sends every row through convert. The holder is cast to the
    // library ViewHolder and the item is looked up by position.
    com.zentadex.adapter.recyclerview.ViewHolder viewHolder = (com.zentadex.adapter.recyclerview.ViewHolder)holder;
    Object item = getDatas().get(position);
    convert(viewHolder, item, position);
  }

  @Override
  protected void convert(ViewHolder holder, Object t, int position) {
    JsonElement itemData = (JsonElement) t;
    // Every field must be present and primitive. get returns null for a missing key, so
    // getAsString then throws.
    holder.setText(R.id.tv_payname,itemData.getAsJsonObject().get("book_name").getAsString());
    holder.setText(R.id.tv_paytime,itemData.getAsJsonObject().get("buy_at").getAsString());
    holder.setText(R.id.tv_chapter,itemData.getAsJsonObject().get("chapter_name").getAsString());
    // An amount of "12" is shown as "12酷币", with no space before the unit.
    holder.setText(R.id.tv_paymoney,itemData.getAsJsonObject().get("amount").getAsString()+"酷币");
  }
}
