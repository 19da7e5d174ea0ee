/*
 * Shows priced items, each with a picture taken by position from a fixed six-entry image table.
 * The row at the selected position, 0 by default, is marked as selected on its root view.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;

import java.util.List;

public class DevilImageAdapter extends CommonAdapter<String> {

    private int selectedPosition = 0;
    private int[] devilImageIds = {
            R.mipmap.image_devil_one, R.mipmap.image_devil_two, R.mipmap.image_devil_three,
            R.mipmap.image_devil_four, R.mipmap.image_devil_five, R.mipmap.image_devil_six,
    };

    public DevilImageAdapter(Context mContext, List<String> mData) {
        super(mContext, R.layout.item_book_emg, mData);
    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
        holder.setText(R.id.tv_price, data);
        // The position indexes devilImageIds directly, so the list must hold at most six prices;
        // row 0 gets image_devil_one and row 5 gets image_devil_six.
        holder.setImageResource(R.id.iv_product, devilImageIds[position]);
        if (selectedPosition == position) {
            holder.getView(R.id.rl_root).setSelected(true);
        } else {
            holder.getView(R.id.rl_root).setSelected(false);
        }
    }

    /**
     * Stores the index only; the list must be refreshed for the mark to move.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
