/*
 * Binds downloaded tracks for a multi-delete list, showing the cover, the title and the formatted
 * download size. The selection mark follows each track's isSelect flag, so changing that flag and
 * rebinding the row updates what is shown.
 */
package com.zentadex.quatetix.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.downloader.util.FileUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public class DownloadMultiDeleteAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {
    public DownloadMultiDeleteAdapter() {
        super(R.layout.item_listen_download_multi_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, Track item) {
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.iv_bookcover), item.getBookCover());
        helper.setText(R.id.tv_chapter, item.getTrackTitle());
        helper.setText(R.id.tv_chapter_size,FileUtils.formatSize(item.getDownloadSize()));
        // Selected state is set from the model on every bind, so recycled rows never keep another
        // track's check mark.
        helper.getView(R.id.iv_select).setSelected(item.isSelect());

    }
}
