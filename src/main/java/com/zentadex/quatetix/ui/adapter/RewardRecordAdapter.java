/*
 * Fills record rows with the tipped book's title in book-title brackets, the formatted payment
 * time and the amount with a currency suffix.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.RewardRecordTotalBean;
import com.zentadex.quatetix.utils.DateUtils;

import java.util.List;

/**
 * @Description: 打赏记录适配器
 */

public class RewardRecordAdapter extends CommonAdapter<RewardRecordTotalBean.RewardRecordBean> {


    public RewardRecordAdapter(Context context, List<RewardRecordTotalBean.RewardRecordBean> datas) {
        super(context, R.layout.item_reward_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RewardRecordTotalBean.RewardRecordBean rewardRecordBean, int position) {
        holder.setText(R.id.tv_payname,"打赏《" + rewardRecordBean.getV_book() + "》");
        // Appending "000" multiplies the seconds value by 1000 to give milliseconds (12 becomes
        // 12000); a non-numeric pay_time makes Long.valueOf throw.
        holder.setText(R.id.tv_paytime,DateUtils.formatDate(Long.valueOf(rewardRecordBean.getPay_time() +"000"),"yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_paymoney,rewardRecordBean.getAmount() + "酷币");
    }
}
