/*
 * Shows Tracks that are downloading. Each row has a title, a size, a book cover, a status text and
 * an operate button whose icon follows the download state. The adapter uses its own
 * DownloadingViewHolder, which ButterKnife binds to the row views. convert fills the common fields
 * and then passes the Track to bind, which stores it and calls refresh. refresh reads the track's
 * status and sizes anew on each call, so calling it again after progress changes updates the row
 * without a full rebind.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.downloader.downloadutil.DownloadState;
import com.quatetix.downloader.util.FileUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public class ListenDownloadListAdapter extends BaseQuickAdapter<Track, ListenDownloadListAdapter.DownloadingViewHolder> {

    public ListenDownloadListAdapter() {
        super(R.layout.item_listen_book_downloading);
    }

    @Override
    protected void convert(DownloadingViewHolder helper, Track item) {
        helper.setText(R.id.tv_chapter, item.getTrackTitle());
        // Shows only the total size at first; refresh replaces it with progress text when the
        // total is non-zero.
        helper.setText(R.id.tv_chapter_size, FileUtils.formatSize(item.getDownloadSize()));
        ImageLoader.displayImage((SimpleDraweeView) helper.getView(R.id.iv_bookcover), item.getBookCover());
        helper.addOnClickListener(R.id.btn_delete);
        helper.bind(item);
    }

    /**
     * Holds the bound views and the current track. track stays null until bind runs, so calling
     * refresh earlier would throw NullPointerException.
     */
    static class DownloadingViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_chapter)
        TextView mChapterTv;
        @BindView(R.id.tv_chapter_size)
        TextView mSizeTv;
        @BindView(R.id.tv_status)
        TextView mStatusTv;
        @BindView(R.id.btn_operate)
        ImageView mOperateBtn;

        private Track track;

        public DownloadingViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class; this must happen
            // before refresh touches any view.
            ButterKnife.bind(this, view);
        }

        public void bind(Track track) {
            this.track = track;
            refresh();
        }

        public void refresh() {
            mStatusTv.setText(DownloadState.valueOf(track.getDownloadStatus()).toString());
            // A zero total leaves the size text set in convert. Otherwise the text becomes
            // downloaded over total, with each side formatted by FileUtils.formatSize.
            if (track.getDownloadSize()!=0){
                mSizeTv.setText(FileUtils.formatSize(track.getDownloadedSize()) + "/" + FileUtils.formatSize(track.getDownloadSize()));
            }
            DownloadState state = DownloadState.valueOf(track.getDownloadStatus());
            // Icon per state: WAITING shows the waiting icon, STARTED the pause icon, ERROR the
            // error icon and STOPPED the start icon. Any state without its own case also shows the
            // start icon.
            switch (state) {
                case WAITING:
                    mOperateBtn.setImageResource(R.mipmap.ic_download_item_waiting);
                    break;
                case STARTED:
                    mOperateBtn.setImageResource(R.mipmap.ic_download_item_pause);
                    break;
                case ERROR:
                    mOperateBtn.setImageResource(R.mipmap.ic_download_item_error);
                    break;
                case STOPPED:
                    mOperateBtn.setImageResource(R.mipmap.ic_download_item_start);
                    break;
                case FINISHED:
                    // No icon is set here, so a finished row keeps whatever icon its view showed
                    // before.
                    break;
                default:
                    mOperateBtn.setImageResource(R.mipmap.ic_download_item_start);
                    break;
            }
            mStatusTv.setText(state.toString());
        }
    }

}
