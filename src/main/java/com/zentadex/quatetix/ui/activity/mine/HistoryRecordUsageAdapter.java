/*
 * Fills HistroyRecordActivity's usage-history rows from Gson JsonElement items. Each row shows
 * user_name, created_at and an amount line whose prefix depends on the record's type field.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.google.gson.JsonElement;

import java.util.List;

class HistoryRecordUsageAdapter extends CommonAdapter {
  final HistroyRecordActivity target;

  HistoryRecordUsageAdapter(HistroyRecordActivity target, Context context, int layoutId, List datas) {
    super(context, layoutId, datas);
    this.target = target;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // This follows the same path as the purchase list: cast the holder, fetch the item at this
    // position, and let convert fill the row.
    ViewHolder viewHolder = (ViewHolder)holder;
    Object item = getDatas().get(position);
    convert(viewHolder, item, position);
  }

  @Override
  protected void convert(ViewHolder holder, Object t, int position) {
    JsonElement itemData = (JsonElement) t;
    holder.setText(R.id.tv_payname,itemData.getAsJsonObject().get("user_name").getAsString());
    holder.setText(R.id.tv_paytime,itemData.getAsJsonObject().get("created_at").getAsString());
    // Type 1 gives the prefix 使用 and any other value gives 投入; type 2 with amount "5" reads
    // "投入5酷币". A non-numeric type makes getAsInt throw.
    int type=itemData.getAsJsonObject().get("type").getAsInt();
    holder.setText(R.id.tv_paymoney,(type==1?"使用":"投入")+itemData.getAsJsonObject().get("amount").getAsString()+"酷币");
  }
}
