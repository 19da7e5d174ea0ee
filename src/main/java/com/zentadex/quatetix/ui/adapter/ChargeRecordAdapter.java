/*
 * Renders recharge records as rows: the payment icon from a URI, the amount with a 元 suffix, the
 * payment name, and the charge time formatted as a local date-time string.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChargeRecordTotalBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChargeRecordAdapter extends CommonAdapter<ChargeRecordTotalBean.ChargeRecordBean> {

    public ChargeRecordAdapter(Context context, List<ChargeRecordTotalBean.ChargeRecordBean> datas) {
        super(context, R.layout.item_charge_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ChargeRecordTotalBean.ChargeRecordBean bean, int position) {
        ((SimpleDraweeView)holder.getView(R.id.item_img_type)).setImageURI(bean.getCharge_img());
        holder.setText(R.id.item_txt_money, bean.getAmount() + "元");
        holder.setText(R.id.tv_name, bean.getPayment_name());
        // The formatter uses the device's default time zone and locale.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // charge_time is read as seconds; appending "000" as text multiplies it by 1000, so
        // 1600000000 becomes 1600000000000 ms. Text that is not digits, such as "null000", makes
        // Long.valueOf throw NumberFormatException.
        long createTime = Long.valueOf(bean.getCharge_time()+ "000");
        holder.setText(R.id.tv_time, sdf1.format(new Date(createTime)));
    }
}
