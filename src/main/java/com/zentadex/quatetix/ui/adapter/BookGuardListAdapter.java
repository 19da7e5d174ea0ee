/*
 * Lists the users who guard a book, showing each one's avatar, name, guard time, guarded length in
 * months, and a badge image chosen from the guard code.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookGuardUserBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookGuardListAdapter extends CommonAdapter<BookGuardUserBean> {
    public BookGuardListAdapter(Context context, List<BookGuardUserBean> list) {
        super(context, R.layout.item_book_guard_list, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BookGuardUserBean rankListBean, int position) {
        ImageLoader.loadAvatar((SimpleDraweeView) viewHolder.getView(R.id.iv_rank_head), rankListBean.getUser_avatar());
        viewHolder.setText(R.id.tv_name, rankListBean.getUser_name());
        viewHolder.setText(R.id.tv_time, rankListBean.getGuard_time());
        // The month count gets a months suffix; for example, 3 is shown as "3个月".
        viewHolder.setText(R.id.item_txt_month,rankListBean.getMonth()+"个月");
        // Only the codes GP01, GP02 and GP03 set a badge. Other codes leave the image view as the
        // layout or an earlier bind left it.
        if(rankListBean.getCode().equals("GP01")){
            viewHolder.setImageResource(R.id.item_img_guardtype,R.mipmap.icon_guard_gold);
        }else if(rankListBean.getCode().equals("GP02")){
            viewHolder.setImageResource(R.id.item_img_guardtype,R.mipmap.icon_guard_silver);
        }else if(rankListBean.getCode().equals("GP03")){
            viewHolder.setImageResource(R.id.item_img_guardtype,R.mipmap.icon_guard_bronze);
        }
    }
}
