/*
 * Lists chapter titles for sorting, coloring the title at the selected position with the primary
 * color and every other title with the normal text color. Because the int field defaults to 0, the
 * first chapter is highlighted until another index is set.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.WorkChapterBean;

import java.util.List;

public class ChapterSortAdapter extends CommonAdapter<WorkChapterBean> {

    private int selectedPosition;

    public ChapterSortAdapter(Context context, List<WorkChapterBean> data) {
        super(context, R.layout.item_chapter_sort, data);
    }

    /**
     * Stores the index only; the list must be refreshed for the rows to recolor.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(ViewHolder holder, WorkChapterBean data, int position) {
        holder.setText(R.id.tv_chapter_name, data.getV_chapter());
        if (position == selectedPosition) {
            holder.setTextColor(R.id.tv_chapter_name, mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.setTextColor(R.id.tv_chapter_name, mContext.getResources().getColor(R.color.color_text_primary));
        }
    }
}
