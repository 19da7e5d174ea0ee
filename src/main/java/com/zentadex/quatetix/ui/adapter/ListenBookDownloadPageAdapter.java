/*
 * Shows text labels for the pages of a download list and marks one label as selected.
 * setPlayingPosition stores the index and redraws all rows, and convert selects only the row whose
 * position matches that index.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ListenBookDownloadPageBean;

import java.util.List;

public class ListenBookDownloadPageAdapter extends CommonAdapter<ListenBookDownloadPageBean> {

    /**
     * Starts at 0, so the first label is selected by default.
     */
    private int playingPosition = 0;

    public ListenBookDownloadPageAdapter(Context context, List<ListenBookDownloadPageBean> datas) {
        super(context, R.layout.item_listen_book_download_page, datas);
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ListenBookDownloadPageBean item, int position) {
        holder.setText(R.id.tv_text, item.getTextLabel());
        // Sets false on every non-matching row as well, so a recycled view never keeps an old
        // selection.
        holder.getView(R.id.tv_text).setSelected(playingPosition == position);
    }
}
