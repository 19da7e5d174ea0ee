/*
 * Binds book classes as tags and styles each one by its selected flag.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookClassBean;

import java.util.List;

public class WorkTagsAdapter extends CommonAdapter<BookClassBean> {

    public WorkTagsAdapter(Context context, List<BookClassBean> datas) {
        super(context, R.layout.item_work_tags, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BookClassBean item, int position) {
        holder.setText(R.id.tv_tag, item.getClassName());
        //选中 or 未选中状态
        if (item.getSelected()) {
            holder.setTextColor(R.id.tv_tag, mContext.getResources().getColor(R.color.colorPrimary));
            holder.setBackgroundRes(R.id.tv_tag, R.drawable.shape_round_rect_stroke_blue);
        } else {
            holder.setTextColor(R.id.tv_tag, mContext.getResources().getColor(R.color.color_text_primary));
            holder.setBackgroundRes(R.id.tv_tag, R.drawable.shape_round_rect_stroke_skinny);
        }
    }
}
