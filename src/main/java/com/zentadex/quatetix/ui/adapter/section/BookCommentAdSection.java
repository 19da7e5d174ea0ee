/*
 * Puts a single ad view, created elsewhere, into a one-row section of a sectioned RecyclerView, or
 * shows no row when the ad view is null. On bind, the ad view is taken out of any earlier parent
 * and added to the row's container. The holder is also stored so that detachAdView can empty that
 * container later.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

public class BookCommentAdSection extends Section {

    /**
     * Holder from the most recent bind; null until the row is first bound.
     */
    private ViewHolder viewHolder;
    private View adView;

    public BookCommentAdSection(View adView) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_book_comment_ad)
                .build());

        this.adView = adView;
    }

    @Override
    public int getContentItemsTotal() {
        return adView != null? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;

        viewHolder = itemHolder;

        // A view can have only one parent, so addView would throw if the ad view were still inside
        // an earlier container, such as a recycled holder's.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        itemHolder.mAdContainer.addView(adView);
    }

    /**
     * Runs only while the ad view is attached. It needs a non-null ad view and a prior bind, and
     * it empties the last bound holder's container.
     */
    public void detachAdView() {
        if (adView.getParent() != null) {
            viewHolder.mAdContainer.removeAllViews();
        }
    }

     static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.feed_ad_container)
        ViewGroup mAdContainer;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
