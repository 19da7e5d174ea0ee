/*
 * Renders one filter group as a section of a sectioned RecyclerView: a header with the group's
 * name and one row per option in its data list. Each row shows its option's name and selected
 * state. Tapping a row clears the selected flag on every option in the group and marks the tapped
 * one, so only one option stays selected. It then calls the optional listener with this section,
 * the holder and the position. Only the flags change here; redrawing is left to the listener or
 * caller.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookFilterBean;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

public class BookClassFilterSection extends Section {

    private Context context;
    private BookFilterBean filterBean;
    private OnFilterClickListener listener;


    public BookClassFilterSection(Context context, BookFilterBean filterBean) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_book_filter)
                .headerResourceId(R.layout.header_look_filter)
                .build());

        this.context = context;
        this.filterBean = filterBean;
    }

    @Override
    public int getContentItemsTotal() {
        // The row count is read from the data list on every call, so the list must be non-null.
        return filterBean.getData().size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;

        // position counts from the start of this section, so it indexes the data list directly.
        BookFilterBean.DataBean filterInfoBean = filterBean.getData().get(position);

        // A null entry is skipped without touching the holder's views.
        if (filterInfoBean == null) {
            return;
        }

        itemHolder.mFilterTv.setText(filterInfoBean.getName());
        itemHolder.mFilterView.setSelected(filterInfoBean.isSelected());
        // The handler captures filterInfoBean and position from this bind, so a tap acts on the
        // option bound here.
        itemHolder.mFilterView.setOnClickListener(view -> {
            for (BookFilterBean.DataBean dataBean : filterBean.getData()) {
                dataBean.setSelected(false);
            }
            filterInfoBean.setSelected(true);
            // With no listener set, the selection flags still change but no one is notified.
            if (listener == null) return;
            listener.onFilterClick(this, itemHolder, position);
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.mSectionTv.setText(filterBean.getName());
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(BookClassFilterSection section, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * This class is non-static, so each header holder keeps a reference to its section.
     * ButterKnife fills mSectionTv through the binding class.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_txt_section)
        TextView mSectionTv;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * mFilterView holds the click handler and the selected state, and mFilterTv shows the option's
     * name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_filter)
        View mFilterView;

        @BindView(R.id.item_txt_filter)
        TextView mFilterTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
