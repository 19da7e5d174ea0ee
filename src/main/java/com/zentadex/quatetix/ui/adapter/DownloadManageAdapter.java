/*
 * Binds rows of downloaded books in swipe-to-reveal layouts, each with a 1-based rank, the book
 * name and the last downloaded chapter. Tapping the content opens the reader with the saved
 * collected book, or with a minimal one built from the id alone. Tapping delete removes the
 * repository record, removes the row from the adapter's list, redraws, and deletes the book's
 * folder under the download directory.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.config.ApkConfig;
import com.zentadex.quatetix.model.bean.BookDownloadBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.local.BookDownloadRepository;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.ui.activity.reader.ReaderActivity;
import com.zentadex.quatetix.utils.FileUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.IOException;
import java.util.List;

    public class DownloadManageAdapter extends CommonAdapter<BookDownloadBean> {
    public DownloadManageAdapter(Context context, List<BookDownloadBean> datas) {
        super(context, R.layout.item_my_download, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final BookDownloadBean bookDownloadBean, final int i) {
        ((SwipeMenuLayout) holder.itemView).setIos(false).setLeftSwipe(true).setSwipeEnable(true);

        // The rank is the adapter position plus one, so the first row shows 1.
        holder.setText(R.id.tv_rank, i + 1 + "");
        holder.setText(R.id.tv_bookname, bookDownloadBean.getBookName());

        if (!StringUtils.isEmpty(bookDownloadBean.getLastChapterName())) {
            holder.setText(R.id.tv_lastchapter, "上次下载到" + bookDownloadBean.getLastChapterName());
        } else {
            // The text is cleared explicitly so a reused row doesn't keep the previous book's
            // chapter.
            holder.setText(R.id.tv_lastchapter, "");
        }

        holder.setOnClickListener(R.id.rl_content, v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ReaderActivity.class);
            CollectBookBean collectBookBean=BookRepository.getInstance().getCollectBook(bookDownloadBean.getBookId());
            // If the book was never collected, a bean with only the book id set is passed so the
            // reader still gets an id.
            if (collectBookBean==null){
                collectBookBean=new CollectBookBean();
                collectBookBean.setBook(bookDownloadBean.getBookId());
            }
            intent.putExtra("extra_coll_book", collectBookBean);
            intent.putExtra("extra_params", "from=download");
            Navigator.startActivity(mContext, intent);
        });

        holder.setOnClickListener(R.id.btn_delete, v -> {
            BookDownloadRepository.getInstance().deleteDownloadBook(bookDownloadBean);
            // Removes by the index captured at bind time; the full refresh that follows rebinds
            // rows so their listeners capture updated indices.
            mDatas.remove(i);
            notifyDataSetChanged();
            try {
                // The folder path is DOWNLOAD_DIR plus the book id; an IOException is only
                // printed, so the row and record are already gone even if the files remain.
                FileUtils.deleteFile(FileUtils.getFile(ApkConfig.DOWNLOAD_DIR + bookDownloadBean.getBookId()));
            } catch (IOException e) {
                e.printStackTrace();
            }

        });
    }
}
