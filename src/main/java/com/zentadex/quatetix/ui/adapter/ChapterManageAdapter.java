/*
 * Shows a work's chapters as rows of name, status and time, each with an option view whose click
 * is passed on to a caller-set listener.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.text.Html;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.WorkChapterBean;

import java.util.List;

public class ChapterManageAdapter extends CommonAdapter<WorkChapterBean> {

    /**
     * May stay null, in which case option clicks do nothing; it is read at click time, so setting
     * it after rows are bound still works.
     */
    private OnOptionClickListener listener;

    public ChapterManageAdapter(Context context, List<WorkChapterBean> chapterBeans) {
        super(context, R.layout.item_chapter_manage, chapterBeans);
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, WorkChapterBean bean, int position) {
        // fromHtml parses markup and "" + turns the result into a plain String, so tags go and
        // entities are decoded but no styling survives; "<b>A&amp;B</b>" shows as A&B.
        holder.setText(R.id.tv_chapter_name, "" + Html.fromHtml(bean.getV_chapter()));
        holder.setText(R.id.tv_status, bean.getStatus());
        holder.setText(R.id.tv_time, bean.getChapter_time());
        holder.setOnClickListener(R.id.iv_option, v -> {
            if (listener == null) {
                return;
            }
            listener.onOptionClick(bean);
        });
    }

    public interface OnOptionClickListener {

        void onOptionClick(WorkChapterBean bean);
    }
}
