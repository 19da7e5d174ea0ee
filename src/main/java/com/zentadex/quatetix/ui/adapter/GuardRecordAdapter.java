/*
 * CommonAdapter that fills each guard record row with the book name, the record time and the cost
 * in 酷币, reusing the reward record layout and its field ids.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.GuardRecordBean;

import java.util.List;

/**
 * Desc: 守护记录适配器
 */
public class GuardRecordAdapter extends CommonAdapter<GuardRecordBean> {

    public GuardRecordAdapter(Context context, List<GuardRecordBean> datas) {
        super(context, R.layout.item_reward_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GuardRecordBean item, int position) {
        holder.setText(R.id.tv_payname, item.getV_book());
        holder.setText(R.id.tv_paytime, item.getTime());
        // The cost is appended as is; for example, 50 shows as 50酷币.
        holder.setText(R.id.tv_paymoney, item.getCost() + "酷币");
    }

}
