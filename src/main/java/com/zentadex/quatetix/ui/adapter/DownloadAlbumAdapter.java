/*
 * Binds a downloaded album row with its name, author, an episode count and a cover image. The size
 * shown is asked of DownloadManager for the album's id at bind time rather than read from the
 * bean. Delete clicks are only registered here; the adapter's child-click listener has to handle
 * them.
 */
package com.zentadex.quatetix.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.DownloadAlbumBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.downloader.DownloadManager;
import com.quatetix.downloader.util.FileUtils;

public class DownloadAlbumAdapter extends BaseQuickAdapter<DownloadAlbumBean, BaseViewHolder> {
    public DownloadAlbumAdapter() {
        super(R.layout.item_my_download_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadAlbumBean item) {
        helper.setText(R.id.tv_book_name, item.getBookName());
        helper.setText(R.id.tv_author, item.getAuthor());
        // The size is read on every bind, so it reflects the downloader's current total for this
        // book id.
        helper.setText(R.id.tv_book_download_size, FileUtils.formatSize(
                DownloadManager.getInstance().getDownloadSize(Long.valueOf(item.getBookId()), true)));
        helper.setText(R.id.tv_chapter_count, item.getCount() + "集");
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.iv_bookcover), item.getBookCover());
        // addOnClickListener only routes btn_delete taps to the adapter's
        // OnItemChildClickListener; nothing is deleted in this class.
        helper.addOnClickListener(R.id.btn_delete);
    }
}
