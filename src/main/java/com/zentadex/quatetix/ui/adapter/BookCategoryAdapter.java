/*
 * Renders a chapter list in which each row shows the chapter title, a visit count and a comment
 * count that appear only when positive, a VIP icon, and a highlight on one selected position. The
 * selected position starts at the first row. setSelectedPosition changes it and redraws the whole
 * list, so both the old and the new highlight update.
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

import java.util.List;

public class BookCategoryAdapter extends CommonAdapter<ChapterListBean> {

    private int selectedPosition = 0;

    public BookCategoryAdapter(Context context, List<ChapterListBean> list) {
        super(context, R.layout.item_category, list);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, ChapterListBean chapterListBean, int position) {
        TextView tvChapter = (TextView) viewHolder.getView(R.id.tv_chapter);
        TextView tvVisitCategory = (TextView) viewHolder.getView(R.id.tv_visitnum);
        TextView tvCommentNumber = (TextView) viewHolder.getView(R.id.tv_comment);
        ImageView ivVip = (ImageView) viewHolder.getView(R.id.iv_vip);

        tvChapter.setText(chapterListBean.getV_chapter());
        // The visit count arrives as a string and is parsed only to decide visibility. For
        // example, "0" hides the view, while "12" shows it with the same text.
        tvVisitCategory.setVisibility(Integer.parseInt(chapterListBean.getVisitbuy()) > 0 ? View.VISIBLE : View.GONE);
        tvVisitCategory.setText(chapterListBean.getVisitbuy());
        tvCommentNumber.setVisibility(chapterListBean.getTucao_count() > 0 ? View.VISIBLE : View.GONE);
        tvCommentNumber.setText("" + chapterListBean.getTucao_count());
        ivVip.setVisibility(chapterListBean.getIsvip() > 0 ? View.VISIBLE : View.GONE);

        // The colour is reset to the primary text colour on every bind before the selected row is
        // recoloured, so a reused row does not keep the highlight colour.
        tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_primary));

        if (position == selectedPosition) {
            tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvChapter.setSelected(true);
        }
    }
}
