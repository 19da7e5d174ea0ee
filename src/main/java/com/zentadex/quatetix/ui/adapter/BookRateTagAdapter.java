/*
 * Renders rating tags, styling each one by its own selected flag and showing a delete button only
 * on tags that allow deletion. A tap on that button reports the row position to the listener set
 * with setOnTagDeleteListener; with no listener, the tap is ignored.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookRateTagBean;

import java.util.List;

public class BookRateTagAdapter extends CommonAdapter<BookRateTagBean> {

    private OnTagDeleteListener listener;

    public BookRateTagAdapter(Context context, List<BookRateTagBean> data) {
        super(context, R.layout.item_book_rate_tag, data);

    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, BookRateTagBean data, final int position) {
        holder.setText(R.id.tv_tag, data.getName());
        // Each branch sets both text color and background, so a recycled row never keeps the
        // previous tag's style.
        if (data.isSelected()) {
            holder.setTextColor(R.id.tv_tag, mContext.getResources().getColor(R.color.colorPrimary));
            holder.setBackgroundRes(R.id.tv_tag, R.drawable.shape_round_rect_stroke_blue);
        } else {
            holder.setTextColor(R.id.tv_tag, mContext.getResources().getColor(R.color.color_text_primary));
            holder.setBackgroundRes(R.id.tv_tag, R.drawable.shape_round_rect_stroke_skinny);
        }
        if (data.isCanDelete()) {
            holder.setVisible(R.id.btn_delete, true);
        } else {
            holder.setVisible(R.id.btn_delete, false);
        }

        // The position passed on is the one captured at bind time, so it refers to the list as it
        // stood when the row was drawn.
        holder.setOnClickListener(R.id.btn_delete, v -> {
            if (listener == null) {
                return;
            }
            listener.onDelete(position);
        });
    }


    public interface OnTagDeleteListener {
        void onDelete(int position);
    }
}
