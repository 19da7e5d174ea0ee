/*
 * Binds SealRecordBean entries into the same row layout the reward records use, filling the book
 * title, time, chapter and cost with a currency suffix.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.SealRecordBean;

import java.util.List;

public class SealRecordAdapter extends CommonAdapter<SealRecordBean> {


    public SealRecordAdapter(Context context, List<SealRecordBean> datas) {
        super(context, R.layout.item_reward_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SealRecordBean rewardRecordBean, int position) {
        holder.setText(R.id.tv_payname, rewardRecordBean.getV_book());
        // The time string is shown as given, with no conversion, unlike the reward record time.
        holder.setText(R.id.tv_paytime, rewardRecordBean.getTime());
        holder.setText(R.id.tv_chapter, rewardRecordBean.getV_chapter());
        holder.setText(R.id.tv_paymoney,rewardRecordBean.getCost() + "酷币");
    }
}
