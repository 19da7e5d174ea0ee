/*
 * A list adapter for reward products that shows the image, the price with the 酷币 suffix and the
 * name, and marks at most one row as selected.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.abslistview.ListCommonAdapter;
import com.zentadex.adapter.abslistview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.RewardProductBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RewardProductAdapter extends ListCommonAdapter<RewardProductBean> {

    /**
     * Defaults to the first item. No bounds check is made, so an index outside the data range
     * leaves no row selected.
     */
    private int selectedPosition = 0;// 选中的位置

    public RewardProductAdapter(Context context, List<RewardProductBean> data) {
        super(context, R.layout.item_book_reward, data);
    }

    @Override
    protected void convert(ViewHolder holder, RewardProductBean bean, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.iv_product), bean.getImage());

        holder.setText(R.id.tv_price, bean.getPrice() + "酷币");
        holder.setText(R.id.tv_name, bean.getName());

        // Both branches set the flag so that a reused row view drops a stale selection.
        if (selectedPosition == position) {
            holder.getView(R.id.rl_root).setSelected(true);
        } else {
            holder.getView(R.id.rl_root).setSelected(false);
        }
    }

    /**
     * Only stores the index, so rows show the new selection only when they are next bound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
