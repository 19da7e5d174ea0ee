/*
 * Renders up to two clickable banner images as the header of a community section, with one empty
 * placeholder row as its only item. On header bind both images get a height of half their computed
 * width. Then the first two banners supply the image and link for each view, and a tap opens the
 * scheme screen with that banner's url and a community origin marker.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.adapter.EmptyViewHolder;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.widget.WrapContentDraweeView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

public class CommunityBannerSection extends Section{
    private Context context;
    private List<CommunityBean.BannerBean> banners;

    public CommunityBannerSection(Context context, List<CommunityBean.BannerBean> banners){
        super(SectionParameters.builder()
                .itemResourceId(R.layout.layout_empty)
                .headerResourceId(R.layout.header_community_banner)
                .build());
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getContentItemsTotal() {
        // Fixed at one placeholder row; all visible content is in the header, so the banner count
        // does not change it.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new BannerViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        BannerViewHolder viewHolder = (BannerViewHolder)holder;
        // The two images share the screen width minus 40 dp; e.g. a 1080 px screen where 40 dp is
        // 120 px gives (1080 - 120) / 2 = 480, so the height is 240.
        int width = (DisplayUtils.getScreenWidth(context) - DensityUtils.dp2px(40)) / 2;
        int height = width / 2;

        // The cast assumes the banner views sit in a RelativeLayout; only the height is changed,
        // and the width stays as the layout defines it.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) viewHolder.mBannerIv1.getLayoutParams();
        params1.height = height;

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) viewHolder.mBannerIv2.getLayoutParams();
        params2.height = height;

        //设置广告图片
        if (banners == null){
            // With no list the heights are still applied, but the images and click listeners stay
            // unset.
            return;
        }

        if (banners.size() > 0){
            viewHolder.mBannerIv1.setImageURI(banners.get(0).getImg());
        }
        if (banners.size() > 1){
            viewHolder.mBannerIv2.setImageURI(banners.get(1).getImg());
        }

        viewHolder.mBannerIv1.setOnClickListener(view -> {
            // The size is read at tap time from the stored list reference, so taps do nothing
            // while it has no first banner.
            if (banners.size() == 0){
                return;
            }

            Intent intent = new Intent();
            intent.setClass(context, SchemeActivity.class);
            intent.putExtra("uri",banners.get(0).getUrl());
            intent.putExtra("extra_params","from=community");
            Navigator.start(context, intent);
        });

        viewHolder.mBannerIv2.setOnClickListener(view -> {
            // The second banner needs at least two entries; with one banner this image stays empty
            // and ignores taps.
            if (banners.size() < 2){
                return;
            }

            Intent intent = new Intent();
            intent.setClass(context, SchemeActivity.class);
            intent.putExtra("uri",banners.get(1).getUrl());
            intent.putExtra("extra_params","from=community");
            Navigator.start(context, intent);
        });
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner1)
        WrapContentDraweeView mBannerIv1;

        @BindView(R.id.iv_banner2)
        WrapContentDraweeView mBannerIv2;

        BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
