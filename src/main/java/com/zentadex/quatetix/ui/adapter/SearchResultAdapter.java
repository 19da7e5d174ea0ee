/*
 * Binds book search results into horizontal rows: cover, optional dress overlay,
 * keyword-highlighted title and pen name, a description line, a formatted size count and a
 * guard-level badge. The caller sets the keyword before binding. Each bind resets the optional
 * views first, so reused rows do not keep an earlier book's state.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.WrapContentDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SearchResultAdapter extends CommonAdapter<BookBean> {

    private String keyword;

    public SearchResultAdapter(Context context, List<BookBean> datas) {
        super(context, R.layout.item_book_horizontal, datas);
    }

    
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder helper, BookBean item, int position) {
        ImageLoader.loadAvatar((SimpleDraweeView) helper.getView(R.id.iv_bookcover), item.getImg_url());
        // The overlay is shown only when a dress URL is present and hidden otherwise, because rows
        // are reused.
        if (!StringUtils.isEmpty(item.getDress_url())) {
            WrapContentDraweeView dressView = helper.getView(R.id.iv_guard_dress);
            dressView.setImageURI(item.getDress_url());
            helper.setVisible(R.id.iv_guard_dress,true);
        } else {
            helper.setVisible(R.id.iv_guard_dress,false);
        }
        TextView tvBookName = (TextView) helper.getView(R.id.tv_bookname);
        TextView tvPenName = (TextView) helper.getView(R.id.tv_author);
        tvBookName.setText(Html.fromHtml(StringUtils.highlightKeyword(keyword, item.getV_book())));
        tvPenName.setText(Html.fromHtml(StringUtils.highlightKeyword(keyword, item.getPenname())));
        // Concatenating with "" turns the parsed HTML into a plain String and drops its styling.
        helper.setText(R.id.tv_intro, "" + Html.fromHtml(item.getIntro()));
        helper.setVisible(R.id.iv_recommend, false);
        // Description order: the intro by default, the v_u_chapter text when that is non-empty,
        // and the tuijian_ad text when it is also present and is_tuijian is 1.
        if (!StringUtils.isEmpty(item.getV_u_chapter())) {
            helper.setText(R.id.tv_intro, "" + Html.fromHtml(item.getV_u_chapter()));
            // iv_recommend is only shown when v_u_chapter is non-empty.
            if (item.getIs_tuijian() == 1) {
                helper.setVisible(R.id.iv_recommend, true);
                helper.setText(R.id.tv_intro, "" + Html.fromHtml(item.getTuijian_ad()));
            } else {
                helper.setVisible(R.id.iv_recommend, false);
            }

        }
        helper.setText(R.id.tv_booknum, StringUtils.formatCount(item.getPublic_size()));
        //守护等级图标显示
        helper.setVisible(R.id.iv_guard, false);
        // Gold wins over silver and silver over bronze: a book with gp01 = 0, gp02 = 2 and gp03 =
        // 5 shows the silver icon, and with all three at 0 the badge stays hidden.
        if (item.getGuard_gp01() > 0) {
            helper.setVisible(R.id.iv_guard, true);
            helper.setImageResource(R.id.iv_guard,R.mipmap.icon_guard_gold);
        } else
            if (item.getGuard_gp02() > 0) {
            helper.setVisible(R.id.iv_guard, true);
                helper.setImageResource(R.id.iv_guard,R.mipmap.icon_guard_silver);
        } else
            if (item.getGuard_gp03() > 0) {
            helper.setVisible(R.id.iv_guard, true);
                helper.setImageResource(R.id.iv_guard,R.mipmap.icon_guard_bronze);
        }
    }
}
