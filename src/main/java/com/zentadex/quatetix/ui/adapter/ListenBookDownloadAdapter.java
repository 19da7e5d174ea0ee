/*
 * Binds ChapterListBean rows for choosing chapters to download. Each row shows the chapter name
 * and its formatted length, and its select icon follows the item's selection flag. The icon is
 * disabled once the chapter is already downloaded.
 */
package com.zentadex.quatetix.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.utils.StringUtils;

public class ListenBookDownloadAdapter extends BaseQuickAdapter<ChapterListBean, BaseViewHolder> {

    public ListenBookDownloadAdapter() {
        super(R.layout.item_listen_book_download);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterListBean item) {
        helper.setText(R.id.tv_chapter, item.getV_chapter());
        // The duration is scaled by 1000 before formatting, in the same way as
        // ListenAudioCategoryAdapter.
        helper.setText(R.id.tv_chapter_size, StringUtils.formatDuration(item.getDuration() * 1000L));
        helper.getView(R.id.iv_select).setSelected(item.isSelect());
        helper.getView(R.id.iv_select).setEnabled(!item.isDownload());
    }
}
