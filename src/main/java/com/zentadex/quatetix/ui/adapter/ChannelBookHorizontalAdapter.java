/*
 * Feeds one vlayout DelegateAdapter section that lists audio books in a single column, one
 * horizontal card per ListenBookBean. onCreateLayoutHelper fixes the section's padding and row
 * gap. onCreateViewHolder inflates the card and lets ButterKnife fill the holder fields.
 * onBindViewHolder copies the cover, name, intro, pen name and chapter count into those fields and
 * attaches a click that opens SchemeActivity with the book's uri.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChannelBookHorizontalAdapter extends DelegateAdapter.Adapter<ChannelBookHorizontalAdapter.ViewHolder> {
    private List<ListenBookBean> beans;
    private Context mContext;

    public ChannelBookHorizontalAdapter(Context context, List<ListenBookBean> beans) {
        this.mContext = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty section, so the delegate adapter lays out nothing for it
        // instead of failing.
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One column, so every bean gets a full-width row.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(1);
        int paddingH = DensityUtils.dp(15);
        int paddingV = DensityUtils.dp(10);
        // Left and right get dp(15), top dp(10) and bottom dp(20); setVGap then puts dp(20)
        // between consecutive rows.
        layoutHelper.setPadding(paddingH, paddingV, paddingH, DensityUtils.dp(20));
        layoutHelper.setVGap(DensityUtils.dp(20));
        return layoutHelper;
    }

    @Override
    public ChannelBookHorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_listen_book_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelBookHorizontalAdapter.ViewHolder holder, int position) {
        ListenBookBean bean = beans.get(position);
        // A null entry returns early, so the recycled holder keeps whatever it was last bound to.
        if (bean == null) {
            return;
        }

        // 封面加载
        ChannelBookHorizontalImageListener listener = new ChannelBookHorizontalImageListener(this, holder);
        ImageLoader.load(holder.mBookCoverIv, bean.getCover(), listener);

        holder.mBookNameTv.setText(bean.getBook_name());
        holder.mIntroTv.setText(bean.getIntro());
        holder.mAuthorTv.setText(bean.getPenname());
        // The count gets the 集 suffix, e.g. 12 shows as "12集".
        holder.mChapterTv.setText(bean.getChapter_count() + "集");

        // The lambda captures this bean, and setOnClickListener replaces the earlier listener, so
        // a recycled row always opens the book it was most recently bound to.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SchemeActivity.class);
            intent.putExtra("uri", bean.getUri());
            // Every item click passes the fixed extra "from=home" along with the book's uri.
            intent.putExtra("extra_params", "from=home");
            Navigator.open(mContext, intent);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bookcover)        SimpleDraweeView mBookCoverIv;
        @BindView(R.id.tv_bookname)         TextView         mBookNameTv;
        @BindView(R.id.tv_intro)            TextView         mIntroTv;
        @BindView(R.id.tv_author)           TextView         mAuthorTv;
        @BindView(R.id.tv_chapter)          TextView         mChapterTv;
        private Unbinder unbinder;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind fills the @BindView fields from itemView; the returned Unbinder is kept so
            // finalize can clear those fields.
            unbinder = ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            unbinder.unbind();
        }
    }
}
