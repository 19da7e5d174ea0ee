/*
 * Shows the top three ranked users as avatars, each with a medal icon picked from the row
 * position.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookRankUserBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookRankTopThreeAdapter extends CommonAdapter<BookRankUserBean.Top3Bean> {
    /**
     * The icons are ordered first, second, third and indexed directly by row position. The bound
     * list must therefore hold at most three entries, since position 3 would fall outside the
     * array.
     */
    private int[] topIcons = new int[] {
            R.mipmap.icon_rank_top_one,
            R.mipmap.icon_rank_top_two,
            R.mipmap.icon_rank_top_three,
    };
    public BookRankTopThreeAdapter(Context context, List<BookRankUserBean.Top3Bean> list) {
        super(context, R.layout.item_book_rank_top3, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BookRankUserBean.Top3Bean top3Bean, int position) {
        viewHolder.setImageResource(R.id.iv_rank,topIcons[position]);
        ImageLoader.loadAvatar((SimpleDraweeView) viewHolder.getView(R.id.iv_head),top3Bean.getUser_img_url());
    }
}
