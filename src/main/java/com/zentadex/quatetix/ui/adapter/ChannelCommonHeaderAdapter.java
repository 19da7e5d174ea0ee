/*
 * Supplies a one-item vlayout section that shows a channel heading. The title and the showMore
 * flag are fixed at construction. Each bind writes the title and shows or removes the "more" view
 * according to the flag. The holder's views are filled by ButterKnife when the holder is created.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.zentadex.quatetix.R;

public class ChannelCommonHeaderAdapter extends DelegateAdapter.Adapter<ChannelCommonHeaderAdapter.ViewHolder> {
    private Context mContext;
    private String title;
    private boolean showMore;

    public ChannelCommonHeaderAdapter(Context context, String title, boolean showMore) {
        this.mContext = context;
        this.title = title;
        this.showMore = showMore;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The argument is vlayout's divider height; with getItemCount fixed at 1, there is no
        // second item for it to separate.
        return new LinearLayoutHelper(3);
    }

    @Override
    public ChannelCommonHeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_header_common, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelCommonHeaderAdapter.ViewHolder holder, int position) {
        holder.mHeaderTv.setText(title);
        // GONE rather than INVISIBLE, so a hidden "more" view takes no room in the header row.
        holder.mMoreTv.setVisibility(showMore ? View.VISIBLE : View.GONE);
        holder.mMoreTv.setOnClickListener(v -> {

        });
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the title is, even null.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header)       TextView        mHeaderTv;
        @BindView(R.id.tv_more)         TextView        mMoreTv;
        private Unbinder unbinder;

        public ViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            unbinder.unbind();
        }
    }
}
