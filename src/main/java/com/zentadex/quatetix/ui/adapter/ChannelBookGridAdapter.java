/*
 * vlayout DelegateAdapter section that lays out ListenBookBean items as a three-column grid.
 * onCreateLayoutHelper fixes the grid geometry, onCreateViewHolder inflates item_book_vertical,
 * and onBindViewHolder fills the cover, name and pen name and sets the tap handler. The list
 * passed in is held by reference, so the caller's later changes appear once the section is
 * refreshed.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Adapter for one vlayout section showing ListenBookBean covers in a three-column grid; each cover
 * keeps its picture's proportions (BookCoverGridImageListener). Tapping a cell opens the bean's uri
 * through SchemeActivity.
 */
public class ChannelBookGridAdapter extends DelegateAdapter.Adapter<ChannelBookGridAdapter.ViewHolder> {
    private List<ListenBookBean> beans;
    private Context mContext;

    public ChannelBookGridAdapter(Context context, List<ListenBookBean> beans) {
        this.mContext = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the section takes no cells instead of throwing.
        if (beans == null) {
            return 0;
        } else {
            return beans.size();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three columns with 15dp padding left and right, 10dp above and 20dp below the section,
        // 10dp between columns and 15dp between rows; every value goes through DensityUtils.dp.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        int paddingH = DensityUtils.dp(15);
        layoutHelper.setPadding(paddingH, DensityUtils.dp(10), paddingH, DensityUtils.dp(20));
        layoutHelper.setHGap(DensityUtils.dp(10));
        layoutHelper.setVGap(DensityUtils.dp(15));
        return layoutHelper;
    }

    @Override
    public ChannelBookGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_vertical, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelBookGridAdapter.ViewHolder holder, int position) {
        ListenBookBean bean = beans.get(position);
        // A null entry still takes a cell but gets no content and no new tap handler.
        if (bean == null) {
            return;
        }

        // 封面加载
        ImageLoader.load(holder.mBookCoverIv, bean.getCover(), new BookCoverGridImageListener(this, holder));
        holder.mBookNameTv.setText(bean.getBook_name());
        holder.mAuthorTv.setText(bean.getPenname());

        // The bean is captured, so the handler opens the uri of the item bound at that moment;
        // binding the cell again replaces the handler.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SchemeActivity.class);
            intent.putExtra("uri", bean.getUri());
            // extra_params always carries from=home, whatever the bean.
            intent.putExtra("extra_params", "from=home");
            Navigator.open(mContext, intent);
        });
    }

    /**
     * Looks up the three views once per inflated cell so binding doesn't search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mBookCoverIv;
        TextView mBookNameTv;
        TextView mAuthorTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mBookCoverIv = itemView.findViewById(R.id.iv_bookcover);
            mBookNameTv = itemView.findViewById(R.id.tv_bookname);
            mAuthorTv = itemView.findViewById(R.id.tv_author);
        }
    }
}
