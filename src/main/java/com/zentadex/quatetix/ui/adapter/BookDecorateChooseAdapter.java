/*
 * Shows book covers for choosing one to decorate, with a check mark only on the row whose position
 * equals the selected position. The selection starts at 0, so the first book is marked by default.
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
 * Description：选书（书籍装饰）
 */

public class BookDecorateChooseAdapter extends CommonAdapter<BookBean> {

    private int selectedPosition = 0;

    public BookDecorateChooseAdapter(Context context, List<BookBean> data) {
        super(context, R.layout.item_book_decorate_choose, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index and redraws nothing, so the caller refreshes the list for the mark to
     * move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(ViewHolder holder, BookBean data, int position) {
        SimpleDraweeView mBookCover = holder.getView(R.id.iv_cover);
        ImageLoader.load(mBookCover, data.getImg_url());
        // Both branches set visibility, so a recycled row never keeps a stale check mark.
        if (selectedPosition == position) {
            holder.setVisible(R.id.iv_gou, true);
        } else {
            holder.setVisible(R.id.iv_gou, false);
        }
    }
}
