/*
 * Lists ranked books in the horizontal book layout. Each row has a rank number taken from its
 * position, a triangle badge coloured for the top three places, a cover, an optional guard dress
 * overlay, the title, author, intro and a count. The count shows the formatted public size unless
 * a ticket count is present, in which case the ticket count replaces it. The guard icon shows the
 * highest guard level the book has, checked in the order gold, silver, bronze.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.text.Html;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.WrapContentDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * desc     : 排行榜列表Adapter
 */
public class BookRankingDetailAdapter extends CommonAdapter<BookBean> {

    public BookRankingDetailAdapter(Context context, List<BookBean> list) {
        super(context, R.layout.item_book_horizontal, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BookBean bookBean, int position) {
        ImageLoader.loadAvatar((SimpleDraweeView) viewHolder.getView(R.id.iv_bookcover), bookBean.getImg_url());
        // The dress overlay is loaded and shown only when a dress URL exists. Otherwise it is
        // hidden, so a reused row drops an earlier book's overlay.
        if(!StringUtils.isEmpty(bookBean.getDress_url())) {
            ((WrapContentDraweeView)viewHolder.getView(R.id.iv_guard_dress)).setImageURI(bookBean.getDress_url());
            viewHolder.setVisible(R.id.iv_guard_dress,true);
        }else{
            viewHolder.setVisible(R.id.iv_guard_dress,false);
        }
        viewHolder.setVisible(R.id.tv_rank,true);
        // Rank numbers are one-based; for example, position 0 shows "1".
        viewHolder.setText(R.id.tv_rank,String.valueOf(position+1));
        // Positions 0, 1 and 2 get red, orange and primary-coloured badges, and every later
        // position shares a translucent black one.
        if(position == 0) {
            viewHolder.setBackgroundRes(R.id.tv_rank,R.drawable.layer_list_triangle_red);
        }else if(position == 1) {
            viewHolder.setBackgroundRes(R.id.tv_rank,R.drawable.layer_list_triangle_orange);
        }else if(position == 2) {
            viewHolder.setBackgroundRes(R.id.tv_rank,R.drawable.layer_list_triangle_color_primary);
        }else {
            viewHolder.setBackgroundRes(R.id.tv_rank,R.drawable.layer_list_triangle_black_transparent_middle);
        }
        viewHolder.setText(R.id.tv_bookname, bookBean.getV_book());
        viewHolder.setText(R.id.tv_author, bookBean.getPenname());
        // The intro is parsed as HTML and turned back into a plain string, so the tags are dropped
        // and only the text shows.
        viewHolder.setText(R.id.tv_intro, String.valueOf(Html.fromHtml(bookBean.getIntro())));
        viewHolder.setText(R.id.tv_booknum, StringUtils.formatCount(bookBean.getPublic_size()));
        // The ticket count overwrites the public size whenever it is not empty, so a book that has
        // both shows its ticket count.
        if (!StringUtils.isEmpty(bookBean.getTicket_count())) {
            viewHolder.setText(R.id.tv_booknum, StringUtils.formatCount(bookBean.getTicket_count()));
        }
        // The guard icon is hidden first, then shown for the first positive count in the order
        // gold, silver, bronze. For example, a book with both gold and bronze guards shows only
        // gold.
        viewHolder.setVisible(R.id.iv_guard,false);
        if(bookBean.getGuard_gp01()>0){
            viewHolder.setVisible(R.id.iv_guard,true);
            viewHolder.setImageResource(R.id.iv_guard,R.mipmap.icon_guard_gold);//金酷刚
        }else{
            if(bookBean.getGuard_gp02()>0){
                viewHolder.setVisible(R.id.iv_guard,true);
                viewHolder.setImageResource(R.id.iv_guard,R.mipmap.icon_guard_silver);//银酷刚
            }else{
                if(bookBean.getGuard_gp03()>0){
                    viewHolder.setVisible(R.id.iv_guard,true);
                    viewHolder.setImageResource(R.id.iv_guard,R.mipmap.icon_guard_bronze);//铜酷刚
                }
            }
        }
    }
}
