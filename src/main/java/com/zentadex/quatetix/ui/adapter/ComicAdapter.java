/*
 * Binds comic book cards: the cover through ImageLoader, a rounded tag chip colored by its tag,
 * and the title, pen name and latest chapter name.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ComicAdapter extends CommonAdapter<BookBean> {

    public ComicAdapter(Context context, List<BookBean> books) {
        super(context, R.layout.item_book_comic, books);
    }

    @Override
    protected void convert(ViewHolder holder, BookBean item, int position) {
        SimpleDraweeView mBookCoverIv = holder.getView(R.id.iv_bookcover);
        TextView mTagTv = holder.getView(R.id.tv_tag);
        // 封面加载
        ComicImageListener listener = new ComicImageListener(this, mBookCoverIv);
        ImageLoader.load(mBookCoverIv, item.getCover(), listener);

        // A fresh drawable on each bind keeps one row's chip color from being shared with another
        // row; its corner radius is dp(20).
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dp(20));
        // Only the exact tag "校园" gets #16BCAB, and every other tag, including an empty one, gets
        // #FF652D. Setting a color on both branches resets recycled rows.
        if (item.getTag().equals("校园")) {
            background.setColor(Color.parseColor("#16BCAB"));
        } else {
            background.setColor(Color.parseColor("#FF652D"));
        }
        mTagTv.setBackground(background);
        mTagTv.setText(item.getTag());

        holder.setText(R.id.tv_bookname, item.getV_book());
        holder.setText(R.id.tv_author, item.getPenname());
        holder.setText(R.id.tv_update_chapter, item.getLast_v_chapter());
    }
}
