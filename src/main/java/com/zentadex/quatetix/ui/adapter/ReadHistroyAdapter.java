/*
 * Shows each reading-history entry as a swipeable row with book name, status, last chapter and
 * read date, and opens the matching reader when the row is tapped. The tap builds an intent whose
 * target activity depends on the entry's book type. It prefers the collected-book record from the
 * local BookRepository and falls back to the one carried by the entry. The delete button reports
 * the entry and its bind-time position to an optional OnDeleteListener.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookHistroyBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.ui.activity.reader.ListenAudioPlayerActivity;
import com.zentadex.quatetix.ui.activity.reader.ReadComicActivity;
import com.zentadex.quatetix.ui.activity.reader.ReadStoryActivity;
import com.zentadex.quatetix.ui.activity.reader.ReaderActivity;
import com.zentadex.quatetix.utils.DeviceUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class ReadHistroyAdapter extends CommonAdapter<BookHistroyBean> {
    private OnDeleteListener deleteListener;
    public ReadHistroyAdapter(Context context, List mDatas) {
        super(context, R.layout.item_read_histroy, mDatas);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected void convert(ViewHolder holder, final BookHistroyBean bean, int position) {
        SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
        // Swipe options are set on every bind because rows are recycled.
        layout.setIos(false).setLeftSwipe(true).setSwipeEnable(true);

        TextView tv_bookname;
        TextView tv_bookstatus;
        TextView tv_lastread;
        TextView tv_readtime;
        tv_bookname = holder.getView(R.id.tv_bookname);
        tv_bookstatus = holder.getView(R.id.tv_bookstatus);
        tv_lastread = holder.getView(R.id.tv_lastread);
        tv_readtime = holder.getView(R.id.tv_readtime);




        tv_bookname.setText(bean.getV_book());
        tv_bookstatus.setText(bean.getBook_status());
        tv_lastread.setText(bean.getV_chapter());
        // Only the exact status "更新" keeps its text and turns blue. Any other status, empty
        // included, is replaced by "完本" in orange. Both branches set a color, so a recycled row
        // never keeps the previous color.
        if (!StringUtils.isEmpty(bean.getBook_status()) && bean.getBook_status().equals("更新")){
            tv_bookstatus.setTextColor(ContextCompat.getColor(mContext,R.color.blue_primary));
        }else{
            tv_bookstatus.setText("完本");
            tv_bookstatus.setTextColor(ContextCompat.getColor(mContext,R.color.orange ));
        }

        // chapter_time is treated as seconds. Multiplying by 1000L makes the product a long, since
        // any value above 2,147,483 times 1000 would overflow an int.
        tv_readtime.setText(StringUtils.formatTime(bean.getChapter_time() * 1000L, "MM-dd"));

        holder.setOnClickListener(R.id.rl_content, v -> {
            CollectBookBean book = BookRepository.getInstance()
                    .getCollectBook(bean.getBook());
            Intent intent = new Intent();
            // With no locally collected record, the entry's own CollectBookBean is sent instead.
            if (book == null) {
                book = bean.getCollectBookBean();
            }
            // Types 1 to 4 pick the novel, comic, story and audio screens. Only type 1 also gets
            // extra_chapter, and other types leave the intent without a target class.
            if (bean.getBook_type() == 1) {
                intent.setClass(mContext, ReaderActivity.class);
                intent.putExtra("extra_chapter", bean.getChapter());
            } else if (bean.getBook_type() == 2) {
                intent.setClass(mContext, ReadComicActivity.class);
            } else if (bean.getBook_type() == 3) {
                intent.setClass(mContext, ReadStoryActivity.class);
            } else if (bean.getBook_type() == 4) {
                intent.setClass(mContext, ListenAudioPlayerActivity.class);
            }
            intent.putExtra("book", bean.getBook());
            intent.putExtra("chapter", bean.getChapter());
            intent.putExtra("extra_coll_book", book);
            intent.putExtra("extra_params", "from=histroyrecord");
            // When DeviceUtils.getTotalMemory reports less than 157,286,400 (150 * 1024 * 1024),
            // the launch is made single-top.
            if (DeviceUtils.getTotalMemory() < 150 * 1024 * 1024) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            Navigator.startActivity(mContext,
                    intent);

        });


        // position is the one captured at bind time, so it may be stale if the list changed
        // without a rebind.
        holder.setOnClickListener(R.id.btn_delete, v -> {
            if (deleteListener == null)return;
            deleteListener.onDelete(bean,position);
        });



    }

    public interface OnDeleteListener{
        void onDelete(BookHistroyBean bean, int position);
    }
}
