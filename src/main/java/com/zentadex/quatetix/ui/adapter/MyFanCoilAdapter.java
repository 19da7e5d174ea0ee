/*
 * Binds a list of FanCoilInfoBean items to single-column rows inside a vlayout DelegateAdapter.
 * Each row shows an avatar, a name, a line of fan, coin and Q&A counts, a level icon and an author
 * label. The list and authorMode come in through the constructor and are read on every bind. The
 * list is kept by reference, so outside changes show only after the caller notifies the adapter.
 * Tapping a row opens FanCoilDetailActivity with that item's book id.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.look.FanCoilDetailActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyFanCoilAdapter extends DelegateAdapter.Adapter<MyFanCoilAdapter.ViewHolder> {
    private Context context;
    private List<FanCoilInfoBean> fanCoils;
    /**
     * Fixed for the adapter's life: when true, every row shows the author label; when false, the
     * label is hidden but keeps its space (INVISIBLE).
     */
    private boolean authorMode;

    // 等级图标，user_value 从 1 开始对应
    private int[] levelIcons = new int[]{
            R.mipmap.ic_fan_coil_level1,
            R.mipmap.ic_fan_coil_level2,
            R.mipmap.ic_fan_coil_level3,
            R.mipmap.ic_fan_coil_level4,
            R.mipmap.ic_fan_coil_level5,
            R.mipmap.ic_fan_coil_level6,
            R.mipmap.ic_fan_coil_level7,
            R.mipmap.ic_fan_coil_level8
    };

    public MyFanCoilAdapter(Context context, List<FanCoilInfoBean> fanCoils, boolean authorMode) {
        this.context = context;
        this.fanCoils = fanCoils;
        this.authorMode = authorMode;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero rows until data is supplied.
        return fanCoils == null ? 0 : fanCoils.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One column, so each item takes a full row of the vlayout section.
        return new GridLayoutHelper(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_fan_coil, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FanCoilInfoBean bean = fanCoils.get(position);
        // A null entry is skipped without touching the holder, so that row keeps whatever a reused
        // holder last showed.
        if (bean == null) return;

        ImageLoader.loadAvatar(holder.mAvatarIv, bean.getGroup_avatar());
        holder.mNameTv.setText(bean.getGroup_name());

        StringBuilder extra = new StringBuilder();
        extra.append("粉丝：")
                .append(bean.getFans_count())
                .append("\u3000").append("酷币：")
                .append(bean.getAmount())
                .append("\u3000").append("问答：")
                .append(bean.getQuestion_count());
        holder.mExtraTv.setText(extra.toString());

        holder.mLevelIv.setVisibility(authorMode ? View.INVISIBLE : View.VISIBLE);
        // user_value is 1-based: 3 maps to levelIcons[2]. A value of 0, a negative value or
        // anything above 8 hides the icon while keeping its space.
        if (bean.getUser_value() > 0 && bean.getUser_value() <= levelIcons.length) {
            holder.mLevelIv.setVisibility(View.VISIBLE);
            holder.mLevelIv.setImageResource(levelIcons[bean.getUser_value() - 1]);
        } else {
            holder.mLevelIv.setVisibility(View.INVISIBLE);
        }

        holder.mAuthorTv.setVisibility(authorMode ? View.VISIBLE : View.INVISIBLE);

        // The lambda captures this row's bean, so each rebind installs a listener for the current
        // item.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, FanCoilDetailActivity.class);
            intent.putExtra("book", bean.getBook_id());
            Navigator.open(context, intent);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView mAvatarIv;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.iv_level)
        ImageView mLevelIv;
        @BindView(R.id.tv_author)
        TextView mAuthorTv;
        @BindView(R.id.tv_extra)
        TextView mExtraTv;
        private Unbinder unbinder;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; the returned Unbinder is kept so finalize
            // can clear them.
            unbinder = ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            unbinder.unbind();
        }
    }
}
