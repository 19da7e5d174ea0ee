/*
 * Adapter for the free-listening book list: each row shows cover, name, author, episode count and
 * free period, and a row tap opens either a scheme target or the book detail screen. Items are
 * cast to ListenBookBean, so the list must hold only that type.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

class FreeListenBookAdapter extends BaseQuickAdapter {
  final ListenBookFreeActivity activity;

    FreeListenBookAdapter(ListenBookFreeActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ListenBookBean bean = (ListenBookBean) item;
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.iv_bookcover), bean.getCover());
        helper.setText(R.id.tv_bookname, bean.getBook_name());
        helper.setText(R.id.tv_author, bean.getPenname());
        // The count is followed by 集, the episode suffix, giving for example 12集.
        helper.setText(R.id.tv_chapter, bean.getChapter_count() + "集");


        // The period is the start and end values joined by a hyphen, exactly as the bean returns
        // them.
        helper.setText(R.id.tv_time, bean.getStart_at() + "-" + bean.getEnd_at());
        helper.itemView.setOnClickListener(view -> {
            // A URI takes priority and goes to SchemeActivity tagged from=free; only without one
            // does the tap open the book detail screen by book id.
            if (bean.getUri() != null) {
                Intent intent = new Intent(mContext, SchemeActivity.class);
                intent.putExtra("uri", bean.getUri());
                intent.putExtra("extra_params", "from=free");
                Navigator.open(mContext, intent);
            } else {
                Intent intent = new Intent(mContext, BookDetailNewActivity.class);
                intent.putExtra("book", bean.getBook_id());
                Navigator.open(BookDetailNewActivity.class, intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds each position directly through convert with getItem(position), so every holder is
        // treated as a data row.
        convert((BaseViewHolder) holder, getItem(position));
    }
}
