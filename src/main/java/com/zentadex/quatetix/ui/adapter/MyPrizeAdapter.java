/*
 * Binds each prize record to a row of item_my_prize, showing its name, win time, optional intro,
 * image and activity name. Names containing 充值 also get a used or unused status and a button that
 * opens ChargeActivity. Rows are recycled, so every view whose visibility depends on the bean is
 * set in both branches.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.MyPrizeBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.mine.ChargeActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.WrapContentDraweeView;

import java.util.List;

public class MyPrizeAdapter extends CommonAdapter<MyPrizeBean> {
    public MyPrizeAdapter(Context context, List<MyPrizeBean> data) {
        super(context, R.layout.item_my_prize, data);
    }

    @Override
    protected void convert(ViewHolder holder, MyPrizeBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_time, "中奖时间：" + bean.getCreate_at());
        // An empty intro hides the tip view so that text from a recycled row does not stay on
        // screen.
        if (!StringUtils.isEmpty(bean.getIntro())) {
            holder.setText(R.id.tv_gift_tip, bean.getIntro());
            holder.setVisible(R.id.tv_gift_tip, true);
        } else {
            holder.setVisible(R.id.tv_gift_tip, false);
        }
        WrapContentDraweeView imageView = (WrapContentDraweeView) holder.getView(R.id.iv_gift);
        imageView.setImageURI(bean.getImg());
        // Only names containing 充值 get the status label. For example, status 1 shows 未使用 with the
        // use button visible, and any other status shows 已使用 with the button hidden.
        if (!StringUtils.isEmpty(bean.getName()) && bean.getName().contains("充值")) {
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_use, true);
            if (bean.getCzq_status().equals("1")) {
                holder.setVisible(R.id.tv_use, true);
                holder.setText(R.id.tv_check, "未使用");
            } else {
                holder.setVisible(R.id.tv_use, false);
                holder.setText(R.id.tv_check, "已使用");
            }
        } else {
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_use, false);
        }

        holder.setText(R.id.tv_gift_activity, "参加活动：" + bean.getAct_name());

        // The listener is attached on every bind but can only be tapped on rows where tv_use is
        // left visible.
        holder.setOnClickListener(R.id.tv_use, view -> Navigator.open(ChargeActivity.class));
    }
}
