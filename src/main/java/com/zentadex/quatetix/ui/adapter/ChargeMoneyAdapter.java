/*
 * Shows each charge amount with a currency suffix and highlights the selected row with the line
 * color, while every other row gets white. The selection comes from the constructor and can be
 * changed later through setSelectedPosition.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;

import java.util.List;

/**
 * 金额适配器
 */

public class ChargeMoneyAdapter extends CommonAdapter<String> {

    private int selectedPosition;

    public ChargeMoneyAdapter(Context context, int selectedPosition, List<String> data) {
        super(context, R.layout.item_charge_money, data);
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
        // Example: the entry "30" is shown as "30元".
        holder.setText(R.id.item_txt_money, data + "元");
        if (selectedPosition == position) {
            // Both branches set the background, so a recycled row cannot keep an old highlight.
            holder.getView(R.id.rl_item_bg).setBackgroundColor(ContextCompat.getColor(mContext, R.color.line_color));
        } else {
            holder.getView(R.id.rl_item_bg).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
