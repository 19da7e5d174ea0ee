/*
 * Lists downloaded Tracks with their title, formatted download size and book cover, and marks the
 * track that is playing now. For each row, convert asks MediaPlayerManager for its current sound
 * and its playing state. Only a row whose data id matches a sound that is playing gets the
 * highlight colour and a selected operate button. The delete button is registered as a child click
 * target, so its clicks go to the adapter's child click listener.
 */
package com.zentadex.quatetix.ui.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.downloader.util.FileUtils;
import com.quatetix.mediaplayer.MediaPlayerManager;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public class ListenBookDownloadedAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

    public ListenBookDownloadedAdapter() {
        super(R.layout.item_listen_book_downloaded);
    }

    @Override
    protected void convert(BaseViewHolder helper, Track item) {
        helper.setText(R.id.tv_chapter, item.getTrackTitle());
        helper.setText(R.id.tv_chapter_size, FileUtils.formatSize(item.getDownloadSize()));
        ImageView iv_operate = helper.getView(R.id.btn_operate);
        ImageLoader.displayImage((SimpleDraweeView) helper.getView(R.id.iv_bookcover), item.getBookCover());
        helper.addOnClickListener(R.id.btn_delete);
        // The cast requires the current sound to be a Track or null; any other type throws
        // ClassCastException.
        Track currentSound = (Track) MediaPlayerManager.getInstance(mContext).getCurrSound();
        // All three checks must pass. A paused player, no current sound, or a different data id
        // each fall through to the plain style.
        if (MediaPlayerManager.getInstance(mContext).isPlaying() &&
                currentSound != null &&
                currentSound.getDataId() == item.getDataId()) {
            helper.setTextColor(R.id.tv_chapter, ContextCompat.getColor(mContext, R.color.red_recharge));
            iv_operate.setSelected(true);
        } else {
            // Both branches set the colour and the selection, so a recycled row never keeps the
            // playing style.
            iv_operate.setSelected(false);
            helper.setTextColor(R.id.tv_chapter, ContextCompat.getColor(mContext, R.color.color_text_primary));
        }
    }
}
