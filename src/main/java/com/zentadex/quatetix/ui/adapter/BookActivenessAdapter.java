/*
 * RecyclerView adapter for one book's ranking list. The type fixed at construction decides, for
 * every row, which badge background and which number are shown. Level and streak strings from
 * UserRankBean are turned into ints by parse before LevelResUtils picks a drawable, so a bad value
 * falls back to 0.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.UserRankBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Rows of one book ranking: place, avatar, name, badge and value. type 0 shows the activity level
 * and value, 1 the contribution, 2 the sign streak (as in BookActivenessActivity's "my" row).
 */
public class BookActivenessAdapter extends CommonAdapter<UserRankBean> {

    /**
     * 0 is activity, 1 is contribution, and any other value is the sign streak; it cannot change
     * after construction.
     */
    private final int type;

    public BookActivenessAdapter(Context context, List<UserRankBean> datas, int type) {
        super(context, R.layout.item_book_activeness, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, UserRankBean item, int position) {
        // The place is the list position plus one, so the rows must already be in rank order.
        holder.setText(R.id.tv_index, String.valueOf(position + 1));
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.iv_avatar), item.getUser_avatar());
        holder.setText(R.id.tv_name, item.getV_user());
        TextView levelTv = holder.getView(R.id.tv_level);
        if (type == 0) {
            levelTv.setBackgroundResource(LevelResUtils.getLevelRes(parse(item.getActivity_level())));
            levelTv.setText(item.getActivity_level());
            holder.setText(R.id.tv_num, item.getActivity());
        } else if (type == 1) {
            // The contribution list shows no level text and sets no badge background.
            levelTv.setText("");
            holder.setText(R.id.tv_num, item.getActivity());
        } else {
            levelTv.setBackgroundResource(LevelResUtils.getSignRes(parse(item.getContinue_sign_days())));
            levelTv.setText("");
            holder.setText(R.id.tv_num, item.getContinue_sign_days());
        }
    }

    /**
     * An empty or non-numeric value counts as 0.
     */
    private static int parse(String value) {
        if (StringUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // "12" gives 12; "3.5", "abc" or a number beyond int range throws and gives 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
