/*
 * Binds search-result books into rows that show the title and pen name. A tap on a row's add icon
 * goes to the listener registered through setOnBookAddListener, along with the book and its
 * position.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.text.Html;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;

import java.util.List;

/**
 * Description：搜索时添加的书籍列表
 */

public class BookAddSearchAdapter extends CommonAdapter<BookBean> {

    private OnBookAddListener listener;

    public BookAddSearchAdapter(Context context, List<BookBean> data) {
        super(context, R.layout.item_community_addbook_search, data);
    }

    @Override
    protected void convert(ViewHolder holder, BookBean data, int position) {
        // Html.fromHtml parses any markup in the title, and joining the result with an empty
        // string turns it back into a plain String, so tags are dropped and no styling is kept.
        holder.setText(R.id.tv_item_name, "" + Html.fromHtml(data.getV_book()));
        holder.setText(R.id.tv_item_author, data.getPenname());
        // The position is the one captured when this row was bound. With no listener set, the tap
        // does nothing.
        holder.setOnClickListener(R.id.iv_item_add, v -> {
            if (listener != null) {
                listener.onAdd(data, position);
            }
        });
    }

    public void setOnBookAddListener(OnBookAddListener listener) {
        this.listener = listener;
    }

    public interface OnBookAddListener {
        void onAdd(BookBean book, int position);
    }
}
