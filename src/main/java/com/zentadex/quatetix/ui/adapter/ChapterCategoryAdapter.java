/*
 * Binds chapter rows for a chapter list, showing each chapter's title, a visit count, a comment
 * count and a VIP icon. The title colour depends on three things in turn: whether the fixed style
 * was requested, the night-mode setting, and whether ChapterDownloadStore reports the chapter as
 * downloaded. The row at selectedPosition gets the selected colour last, so it overrides the
 * others. Callers move the highlight through setSelectedPosition, which redraws every row.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.adapter.simple.ItemHolder;
import com.zentadex.adapter.simple.SimpleRecyclerAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.repository.manager.ChapterDownloadStore;
import com.zentadex.quatetix.repository.manager.ReadSettings;

import java.util.List;

public class ChapterCategoryAdapter extends SimpleRecyclerAdapter<ChapterListBean> {
    /**
     * Compared by index in convert; the default of 0 highlights the first row until a caller
     * changes it.
     */
    private int selectedPosition = 0;//放回值为-1时不显示选中的条目颜色
    /**
     * When true, every row ignores night mode and download state and uses the normal colour,
     * though the selected row is still highlighted.
     */
    private boolean fixedColor = false;


    public ChapterCategoryAdapter(Context context, List<ChapterListBean> datas, boolean fixedColor) {
        super(context, R.layout.item_category, datas);
        this.fixedColor = fixedColor;
    }

    /**
     * Uses a full notifyDataSetChanged so both the old and the new highlighted rows are rebound.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ItemHolder holder, ChapterListBean bean, int position) {
        final TextView tvChapter = holder.getView(R.id.tv_chapter);
        TextView tvCountNum=holder.getView(R.id.tv_visitnum);
        TextView tvCommentNum=holder.getView(R.id.tv_comment);
        ImageView iv_vip=holder.getView(R.id.iv_vip);
        tvChapter.setText(bean.getV_chapter());
        // The visit count is a string parsed here, so a non-numeric value throws
        // NumberFormatException; "0" or a negative value hides the view.
        tvCountNum.setVisibility(Integer.parseInt(bean.getVisitbuy()) > 0 ? View.VISIBLE : View.GONE);
        tvCountNum.setText(bean.getVisitbuy());
        tvCommentNum.setVisibility(bean.getTucao_count() > 0 ? View.VISIBLE : View.GONE);
        tvCommentNum.setText(bean.getTucao_count() + "");
        iv_vip.setVisibility(bean.getIsvip() > 0 ? View.VISIBLE : View.GONE);

        if (fixedColor) {
            //固定样式
            tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.read_category_normal));
        } else {
            //根据阅读模式（夜间、正常）变换文字颜色
            if (ReadSettings.getInstance().isNightMode()) {
                // A null book id counts as not downloaded, so isDownloaded is not queried.
                if (bean.getBookId() != null && ChapterDownloadStore.getInstance().isDownloaded(bean.getBookId(), bean.getChapter())) {
                    tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.read_text_color_night));//已下载章节文字颜色
                } else {
                    tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
                }
                // Night mode handles the selected row inside this branch because the return below
                // skips the shared check at the end.
                if (position == selectedPosition) {
                    tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.read_category_selected));
                    tvChapter.setSelected(true);
                }
                // For example, in night mode a downloaded chapter at the selected position first
                // gets the night text colour, then the selected colour, and convert stops here.
                return;
            } else {
                if (bean.getBookId() != null && ChapterDownloadStore.getInstance().isDownloaded(bean.getBookId(), bean.getChapter())) {
                    tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.read_category_normal));//已下载章节文字颜色
                } else {
                    tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.read_category_undownload));
                }
            }
        }

        // Reached only in fixed-colour or day mode, where it overrides whatever colour was just
        // set.
        if (position == selectedPosition) {
            tvChapter.setTextColor(ContextCompat.getColor(mContext, R.color.read_category_selected));
            tvChapter.setSelected(true);
        }


    }


}
