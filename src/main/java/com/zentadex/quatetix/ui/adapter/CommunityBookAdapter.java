/*
 * Shows books attached to a community post with cover, title and pen name. A tap on a row's delete
 * icon goes to the listener set through setOnBookDeleteListener, along with the book and its
 * position.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.text.Html;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommunityBookAdapter extends CommonAdapter<BookBean> {

    private OnBookDeleteListener listener;

    public CommunityBookAdapter(Context context, List<BookBean> data) {
        super(context, R.layout.item_community_book, data);
    }

    /**
     * Swaps the list reference that rows are read from; no redraw is requested here, so the caller
     * refreshes the view afterwards.
     */
    public void replaceData(List<BookBean> data) {
        this.mDatas = data;
    }

    @Override
    protected void convert(ViewHolder holder, BookBean data, int position) {
        SimpleDraweeView view = (SimpleDraweeView) holder.getView(R.id.iv_bookcover);
        ImageLoader.load(view, data.getImg_url());
        // Joining fromHtml's result with an empty string turns the title into plain text with the
        // markup stripped.
        holder.setText(R.id.tv_item_name, "" + Html.fromHtml(data.getV_book()));
        holder.setText(R.id.tv_item_author, data.getPenname());
        holder.setOnClickListener(R.id.iv_add_book_item_delete, v -> {
            if (listener != null) {
                listener.onDelete(data, position);
            }
        });
    }

    public void setOnBookDeleteListener(OnBookDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnBookDeleteListener {
        void onDelete(BookBean book, int position);
    }
}
