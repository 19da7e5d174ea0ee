/*
 * Shows the guards of a book, each with a circular avatar, a name, and a badge plus an avatar
 * border colour chosen by the guard code. A fresh RoundingParams is built on each bind and given
 * the border for the matching code. It is then set to a circle and applied to the avatar's drawee
 * hierarchy.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookGuardInfoBean;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookGuardInfoAdapter extends CommonAdapter<BookGuardInfoBean.BookGuardsBean> {
    public BookGuardInfoAdapter(Context context, List list) {
        super(context, R.layout.item_book_guard, list);
    }
    @Override
    protected void convert(ViewHolder viewHolder, BookGuardInfoBean.BookGuardsBean bookGuardsBean, int position) {
        SimpleDraweeView iv_rank_head = viewHolder.getView(R.id.iv_rank_head);
        ImageLoader.loadAvatar(iv_rank_head,bookGuardsBean.getUser_avatar());
        // A new object on each bind keeps one row's border setting from carrying over into another
        // row.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        viewHolder.setText(R.id.tv_name,bookGuardsBean.getUser_name());
        // The border width is 2 dp converted to pixels for the screen density.
        float borderWidth = DensityUtils.dp2px(2);
        // GP01, GP02 and GP03 each get their own badge and border colour. Any other code gets
        // neither, which leaves the avatar without a border and the badge view unchanged.
        if(bookGuardsBean.getCode().equals("GP01")){//金酷刚
            viewHolder.setImageDrawable(R.id.item_img_type,mContext.getResources().getDrawable(R.mipmap.icon_guard_gold));
            roundingParams.setBorder(Color.parseColor("#fd5c08"),borderWidth);
        }else if(bookGuardsBean.getCode().equals("GP02")){//银酷刚
            viewHolder.setImageDrawable(R.id.item_img_type,mContext.getResources().getDrawable(R.mipmap.icon_guard_silver));
            roundingParams.setBorder(Color.parseColor("#1591d3"),borderWidth);
        }else if(bookGuardsBean.getCode().equals("GP03")){//铜酷刚
            viewHolder.setImageDrawable(R.id.item_img_type,mContext.getResources().getDrawable(R.mipmap.icon_guard_bronze));
            roundingParams.setBorder(Color.parseColor("#71c3af"),borderWidth);
        }
        // The circle setting is added last, and the finished params are then applied to the
        // avatar's hierarchy in one step.
        roundingParams.setRoundAsCircle(true);
        iv_rank_head.getHierarchy().setRoundingParams(roundingParams);
    }

}
