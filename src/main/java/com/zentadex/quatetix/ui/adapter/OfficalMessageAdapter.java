/*
 * Renders official messages as cards with time, title, memo and picture, and routes a tap on the
 * card to a screen chosen by the message type. The url field carries whatever the destination
 * needs: a review key for community, a book key for book, and a web address otherwise.
 * Navigator.open receives both the target class and the prepared Intent.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.OfficialMessageBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.ui.activity.community.CommunityDetailActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.widget.WrapContentDraweeView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class OfficalMessageAdapter extends CommonAdapter<OfficialMessageBean.OfficlasBean> {
    public OfficalMessageAdapter(Context context, List<OfficialMessageBean.OfficlasBean> data) {
        super(context, R.layout.item_offical_message, data);
    }

    @Override
    protected void convert(ViewHolder holder, OfficialMessageBean.OfficlasBean bean, int position) {
        holder.setText(R.id.tv_time, bean.getCreate_at());
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_intro, bean.getMemo());

        QMUILinearLayout linearLayout = (QMUILinearLayout) holder.getView(R.id.ll_content);
        // A corner radius of 4dp, a shadow elevation of 8dp and a shadow alpha of 0.3 are applied
        // on every bind, with the sizes converted to pixels for the current screen density.
        linearLayout.setRadiusAndShadow(DensityUtils.dp2px(4), DensityUtils.dp2px(8), 0.3f);

        WrapContentDraweeView imageView = (WrapContentDraweeView) holder.getView(R.id.iv_brief);
        imageView.setImageURI(bean.getPic());

        holder.itemView.setOnClickListener(view -> {
            // Types are compared case-sensitively, so any value other than exactly community or
            // book, such as Book, falls through to the web page branch.
            if (bean.getType().equals("community")) {
                Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                intent.putExtra("review", bean.getUrl());
                Navigator.open(CommunityDetailActivity.class, intent);
            } else if (bean.getType().equals("book")) {
                Intent intent = new Intent(mContext, BookDetailNewActivity.class);
                intent.putExtra("book", bean.getUrl());
                Navigator.open(BookDetailNewActivity.class, intent);
            } else {
                Intent intent1 = new Intent(mContext, EasyWebActivity.class);
                intent1.putExtra("url", bean.getUrl());
                Navigator.open(EasyWebActivity.class, intent1);
            }

        });
    }
}
