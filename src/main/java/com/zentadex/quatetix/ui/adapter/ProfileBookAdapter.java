/*
 * Binds each BookBean to a row of item_profile_book showing a circular cover image loaded from its
 * image URL and the book title, with no click handling of its own.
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

public class ProfileBookAdapter extends CommonAdapter<BookBean> {
    public ProfileBookAdapter(Context context, List<BookBean> lists) {
        super(context, R.layout.item_profile_book, lists);
    }

    @Override
    protected void convert(ViewHolder holder, BookBean obj, int position) {
        // 图片
        ImageLoader.loadCircleImage((SimpleDraweeView) holder.getView(R.id.iv_bookcover), obj.getImg_url());
        // The title comes from getV_book, as in the other book adapters here.
        holder.setText(R.id.tv_bookname, obj.getV_book());
    }
}
