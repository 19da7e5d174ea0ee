/*
 * Shows one titled group of book decoration cards inside a sectioned RecyclerView: the header
 * displays the group's name and each item shows a card's image and name from the bean's data list.
 * Tapping a card opens the decoration detail screen with that card's id. Both holders get their
 * views through ButterKnife when the adapter creates them.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDecorateSectionBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.mine.BookDecorateDetailActivity;
import com.zentadex.quatetix.widget.WrapContentDraweeView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

/**
 * @描述: 书籍装扮内容
 */
public class BookDecorateSection extends Section {

    /**
     * Supplies both the header title and the item list; it must be non-null and return a non-null
     * data list, as the count and bind methods dereference it directly.
     */
    private BookDecorateSectionBean sectionBean;

    public BookDecorateSection(BookDecorateSectionBean sectionBean) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_book_decorate)
                .headerResourceId(R.layout.header_book_decorate)
                .build());
        this.sectionBean = sectionBean;
    }

    @Override
    public int getContentItemsTotal() {
        // The item count equals the data list size, so an empty list gives a header with no cards.
        return sectionBean.getData().size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final BookDecorateSectionBean.BookDecorateBean bean = sectionBean.getData().get(position);
        // A null entry leaves the recycled holder showing whatever card it last displayed,
        // including its old click listener.
        if (bean == null) {
            return;
        }

        viewHolder.mCardTv.setText(bean.getCard_name());
        viewHolder.mCardIv.setImageURI(bean.getList_img());
        viewHolder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(holder.itemView.getContext(), BookDecorateDetailActivity.class);
            // The card id travels as the card_id extra; the listener captures this bean, so
            // rebinding the holder replaces it.
            intent.putExtra("card_id", bean.getCard_id());
            Navigator.start(holder.itemView.getContext(), intent);
        });
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder viewHolder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        headerViewHolder.mSectionTitleTv.setText(sectionBean.getName());
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_card)
        WrapContentDraweeView mCardIv;
        @BindView(R.id.tv_card)
        TextView mCardTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mSectionTitleTv;

        HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
