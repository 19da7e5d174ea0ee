/*
 * Shows each work as a row with a cover image, the book title and the book id prefixed with ID,
 * and attaches a MyWorksClickListener built from this adapter and the row's bean.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.WorkBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyWorksAdapter extends CommonAdapter<WorkBean> {
    public MyWorksAdapter(Context context, List<WorkBean> data) {
        super(context, R.layout.item_my_works, data);
    }

    @Override
    protected void convert(ViewHolder holder, WorkBean bean, int position) {

        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.iv_bookcover), bean.getImg_url());

        holder.setText(R.id.tv_bookname, bean.getV_book());
        holder.setText(R.id.item_txt_work, "ID" + bean.getBook());

        // A new listener is created on each bind so it holds the bean currently shown in this
        // recycled row.
        holder.itemView.setOnClickListener(new MyWorksClickListener(this, bean));
    }
}
