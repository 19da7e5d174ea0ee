/*
 * Binds payment methods, each with its icon and name, and copies the bean's selected flag onto the
 * select indicator view, so the selection state lives in the beans rather than in the adapter.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChargeTypeBean;

import java.util.List;

/**
 * 支付方式适配器
 */

public class ChargeTypeAdapter extends CommonAdapter<ChargeTypeBean> {

    public ChargeTypeAdapter(Context context, List<ChargeTypeBean> data) {
        super(context, R.layout.item_charge_type, data);
    }

    @Override
    protected void convert(ViewHolder holder, ChargeTypeBean data, int position) {
        holder.setImageResource(R.id.item_img_type, data.getImgId());
        holder.setText(R.id.item_txt_type, data.getName());
        holder.getView(R.id.iv_select).setSelected(data.isSelected());
    }
}
