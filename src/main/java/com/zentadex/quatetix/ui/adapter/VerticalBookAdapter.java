/*
 * Shows at most three books in a vertical list, each with its cover, title and pen name.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.abslistview.ListCommonAdapter;
import com.zentadex.adapter.abslistview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

// 竖直推荐书籍
public class VerticalBookAdapter extends ListCommonAdapter<BookBean> {
    /**
     * Takes a raw List, so its items are used as BookBean without a compile-time type check.
     */
    public VerticalBookAdapter(Context context, List data) {
        super(context, R.layout.item_book_vertical, data);
    }

    @Override
    public int getCount() {
        // Caps the row count: five books report 3 and two books report 2, so only the first three
        // entries are ever shown.
        if (super.getCount() > 3) {
            return 3;
        }
        return super.getCount();
    }

    @Override
    protected void convert(ViewHolder holder, BookBean obj, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.iv_bookcover), obj.getImg_url());
        holder.setText(R.id.tv_bookname, obj.getV_book());
        holder.setText(R.id.tv_author, obj.getPenname());
    }

}
