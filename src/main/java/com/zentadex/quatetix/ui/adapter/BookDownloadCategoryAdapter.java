/*
 * Lists the chapters of a book for download, showing only their titles and greying out those not
 * yet stored locally. Download state comes from the shared ChapterDownloadStore instance, which is
 * queried per row with the book id and chapter. The colours therefore reflect the store at bind
 * time and change only when rows are rebound.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.repository.manager.ChapterDownloadStore;
import java.util.List;

/**
 * 书籍下载章节列表目录
 */

public class BookDownloadCategoryAdapter extends CommonAdapter<ChapterListBean> {

    public BookDownloadCategoryAdapter(Context context, List<ChapterListBean> list) {
        super(context, R.layout.item_category, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ChapterListBean chapterListBean, int position) {
        TextView tvChapter = (TextView) viewHolder.getView(R.id.tv_chapter);
        TextView tvVisitCategory = (TextView) viewHolder.getView(R.id.tv_visitnum);
        TextView tvCommentNumber = (TextView) viewHolder.getView(R.id.tv_comment);
        ImageView ivVip = (ImageView) viewHolder.getView(R.id.iv_vip);

        tvChapter.setText(chapterListBean.getV_chapter());

        // The visit count, comment count and VIP icon of the shared item_category layout are
        // always hidden in this list.
        tvVisitCategory.setVisibility(View.GONE);
        tvCommentNumber.setVisibility(View.GONE);
        ivVip.setVisibility(View.GONE);

        // The null check on the book id runs first, so a chapter without one skips the store
        // lookup and is shown in the grey colour.
        if (chapterListBean.getBookId() != null
                && ChapterDownloadStore.getInstance().isChapterDownloaded(chapterListBean.getBookId(), chapterListBean.getChapter())) {
            tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_primary));
        } else {
            tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_949aa9));
        }
    }
}
