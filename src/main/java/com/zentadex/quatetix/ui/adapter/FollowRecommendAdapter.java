/*
 * Shows recommended books as a cover image plus a title. Unlike the other book adapters here, the
 * title is set as received, with no HTML parsing.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Description：关注推荐
 */

public class FollowRecommendAdapter extends CommonAdapter<BookBean> {

    public FollowRecommendAdapter(Context context, List<BookBean> data) {
        super(context, R.layout.item_follow_recommend, data);
    }

    @Override
    protected void convert(ViewHolder holder, BookBean data, int position) {
        holder.setText(R.id.tv_bookname, data.getV_book());
        SimpleDraweeView view = holder.getView(R.id.iv_bookcover);
        ImageLoader.load(view, data.getImg_url());
    }
}
