/*
 * Removes entries whose item type is not 0, such as the chapter title rows inserted while
 * scrolling, from ReaderActivity's adapter once their views leave the window.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.model.bean.ChapterPageBean;

/**
 * 子View离开窗口监听，类型不为0的条目离开窗口时将其移除
 */
class ReaderChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final ReaderActivity readerActivity;

    ReaderChildAttachListener(ReaderActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (view instanceof LinearLayout) {
            // Only LinearLayout children are checked. The bounds check skips views with no adapter
            // position (-1) or a position past the end of the data.
            int position = readerActivity.mRecyclerView.getChildAdapterPosition(view);
            if (position >= 0 && position < readerActivity.adapter.getItemCount()) {
                ChapterPageBean chapterPageBean = readerActivity.adapter.getData().get(position);
                if (chapterPageBean.getItemType() == 0)
                    return;
                // Removal is posted so the adapter is not changed inside the detach callback. The
                // item is looked up again with indexOf because its position may have shifted, and
                // nothing happens if it is already gone.
                readerActivity.mRecyclerView.post(() -> {
                    int index = readerActivity.adapter.getData().indexOf(chapterPageBean);
                    if (index < 0)
                        return;
                    readerActivity.adapter.getData().remove(index);
                    readerActivity.adapter.notifyItemRemoved(index);
                });
            }
        }
    }
}
