/*
 * Forwards a tapped track row's adapter position, unchanged, to the category dialog's chapter
 * listener. The listener is read on each tap, so one set after binding still applies.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * A tapped row of the track list is reported to the dialog's OnChapterSelectedListener, if one is
 * set. Long presses are not used.
 */
class ChapterSelectAdapterListener implements MultiItemTypeAdapter.OnItemClickListener {
    final ListenAudioCategoryDialogFragment dialog;

    ChapterSelectAdapterListener(ListenAudioCategoryDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (dialog.chapterListener == null) {
            return;
        }
        dialog.chapterListener.onChapterSelected(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unconsumed, so other handlers may still get it.
        return false;
    }
}
