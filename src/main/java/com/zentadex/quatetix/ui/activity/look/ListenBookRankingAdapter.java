/*
 * Fills each row of the listen-book ranking list from a ListenBookBean with cover, title, pen
 * name, plain-text intro and chapter count, and gives each row a click listener. Items are
 * untyped, so each one is cast to ListenBookBean, and an item of any other type fails when it is
 * bound.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.text.Html;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

class ListenBookRankingAdapter extends BaseQuickAdapter {

    final ListenBookRankingActivity activity;

    ListenBookRankingAdapter(ListenBookRankingActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        ListenBookBean bean = (ListenBookBean) o;
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.iv_bookcover), bean.getCover());
        helper.setText(R.id.tv_bookname, bean.getBook_name());
        helper.setText(R.id.tv_author, bean.getPenname());
        // Html.fromHtml parses the intro markup, and concatenating with an empty string turns the
        // Spanned result into plain text, which drops any styling.
        helper.setText(R.id.tv_intro, "" + Html.fromHtml(bean.getIntro()));
        // Appends the episode suffix to the count, e.g. 12 chapters shows 12集.
        helper.setText(R.id.tv_booknum, bean.getChapter_count() + "集");
        // A fresh listener on every bind means a recycled row always acts on the bean it currently
        // shows.
        helper.itemView.setOnClickListener(new RankBookClickListener(this, bean));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds each position by passing its item straight to convert, instead of using the base
        // class's binding.
        convert((BaseViewHolder) holder, getItem(position));
    }

}
