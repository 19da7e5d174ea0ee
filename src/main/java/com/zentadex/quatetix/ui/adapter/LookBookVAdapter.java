/*
 * Binds BookBean rows into the vertical book layout and fills in only the cover image, book name
 * and author. The constructor takes a raw List, whose elements are then handled as BookBean in
 * convert.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LookBookVAdapter extends CommonAdapter<BookBean> {


    public LookBookVAdapter(Context context, List datas) {
        super(context, R.layout.item_book_vertical, datas);

    }

    @Override
    protected void convert(ViewHolder holder, BookBean item, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.iv_bookcover), item.getImg_url());
        holder.setText(R.id.tv_bookname, item.getV_book());
        holder.setText(R.id.tv_author, item.getPenname());
    }


}
