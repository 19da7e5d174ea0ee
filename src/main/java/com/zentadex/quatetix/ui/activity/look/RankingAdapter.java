/*
 * Recycler adapter for the ranking detail list. Each row shows a rank number, avatar, level icon,
 * name and growth value from a FanCoilUserInfoBean, and the activity maps each level to its icon.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilUserInfoBean;
import com.zentadex.quatetix.utils.FontUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

class RankingAdapter extends CommonAdapter {
  final FanCoilRankingDetailActivity activity;

  RankingAdapter(FanCoilRankingDetailActivity activity, Context context, int layoutId, List datas) {
    super(context, layoutId, datas);

    this.activity = activity;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    convert(holder,getDatas().get(position));
  }

  /**
   * Each item in the list must be a FanCoilUserInfoBean, or the cast fails. The DIN-Bold font is
   * set again on every bind because rows are recycled.
   */
  @Override
  protected void convert(ViewHolder holder, Object o, int position) {
    FontUtils.setFont((TextView) holder.getView(R.id.tv_index), "fonts/DIN-Bold.otf");
    FontUtils.setFont((TextView) holder.getView(R.id.tv_growth_value), "fonts/DIN-Bold.otf");

    // The rank is the position plus 4, so the first row shows 4 and the fifth row shows 8.
    holder.setText(R.id.tv_index, (position + 4) + "");
    FanCoilUserInfoBean userInfoBean = (FanCoilUserInfoBean) o;
    ((SimpleDraweeView) holder.getView(R.id.iv_avatar))
      .setImageURI(userInfoBean.getUser_avatar());
    ((ImageView) holder.getView(R.id.iv_level))
      .setImageResource(activity.levelIcon(userInfoBean.getUser_level()));
    holder.setText(R.id.tv_name, userInfoBean.getUser_name());
    holder.setText(R.id.tv_growth_value, userInfoBean.getUp_value());
  }
}
