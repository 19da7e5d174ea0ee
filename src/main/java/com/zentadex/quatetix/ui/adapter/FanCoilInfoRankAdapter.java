/*
 * CommonAdapter for a fan ranking list that shows each user's avatar, name, growth value and level
 * badge. A row's position decides its avatar frame: the first three rows get gold, silver and
 * bronze frames, and the rest hide it. Rank therefore comes from list order, not from any field of
 * the item.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilUserInfoBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Desc: 粉丝圈排名适配器
 */
public class FanCoilInfoRankAdapter extends CommonAdapter<FanCoilUserInfoBean> {

    /**
     * Eight badge icons ordered by level; the bounds check below uses this array's length.
     */
    private int[] levelIcons = {
            R.mipmap.ic_fan_coil_level1, R.mipmap.ic_fan_coil_level2, R.mipmap.ic_fan_coil_level3,
            R.mipmap.ic_fan_coil_level4, R.mipmap.ic_fan_coil_level5, R.mipmap.ic_fan_coil_level6,
            R.mipmap.ic_fan_coil_level7, R.mipmap.ic_fan_coil_level8
    };

    public FanCoilInfoRankAdapter(Context context, List<FanCoilUserInfoBean> datas) {
        super(context, R.layout.item_fan_coil_info_rank, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FanCoilUserInfoBean item, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.iv_avatar), item.getUser_avatar());
        ImageView ivDress = holder.getView(R.id.iv_avatar_dress);
        // The frame is made visible first because a recycled row may have been hidden by an
        // earlier bind at position 3 or later.
        ivDress.setVisibility(View.VISIBLE);
        if (position == 0) {
            ivDress.setImageResource(R.mipmap.ic_fan_coil_avatar_gold);
        } else if (position == 1) {
            ivDress.setImageResource(R.mipmap.ic_fan_coil_avatar_sliver);
        } else if (position == 2) {
            ivDress.setImageResource(R.mipmap.ic_fan_coil_avatar_bronze);
        } else {
            // INVISIBLE rather than GONE keeps the frame's space, so the row layout is the same
            // for every rank.
            ivDress.setVisibility(View.INVISIBLE);
        }
        ImageView ivLevel = holder.getView(R.id.iv_level);
        // Level 1 maps to index 0 and level 8 to index 7; a level outside that shows no icon.
        int level = item.getUser_level();
        // Resource id 0 clears the image, so a recycled row drops the badge it showed before.
        ivLevel.setImageResource(level >= 1 && level <= levelIcons.length ? levelIcons[level - 1] : 0);

        holder.setText(R.id.tv_name, item.getUser_name());
        holder.setText(R.id.tv_up, item.getUp_value() + "成长值");
    }
}
