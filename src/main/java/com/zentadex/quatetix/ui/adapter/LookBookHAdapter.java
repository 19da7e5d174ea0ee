/*
 * Renders BookBean rows in the horizontal book layout: cover, an optional dress overlay, name,
 * author, intro, a formatted count and a guard badge. The intro is HTML converted to text. A
 * recommended book replaces it with its recommendation text and shows a recommend marker. The
 * badge follows the first positive guard count in the order gp01, gp02, gp03, and stays hidden
 * when none is positive.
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

public class LookBookHAdapter extends CommonAdapter<BookBean> {


    public LookBookHAdapter(Context context, List<BookBean> datas) {
        super(context, R.layout.item_book_horizontal, datas);

    }

    @Override
    protected void convert(ViewHolder holder, BookBean item, int position) {
        ImageLoader.displayImage((SimpleDraweeView) holder.getView(R.id.iv_bookcover), item.getImg_url());
        // A blank dress url hides the overlay; otherwise the url is loaded and the overlay is then
        // made visible.
        if (StringUtils.isBlank(item.getDress_url())) {
            holder.setVisible(R.id.iv_guard_dress, false);
        } else {
            WrapContentDraweeView wiv = (WrapContentDraweeView) holder.getView(R.id.iv_guard_dress);
            wiv.setImageURI(item.getDress_url());
            holder.setVisible(R.id.iv_guard_dress, true);
        }
        holder.setText(R.id.tv_bookname, item.getV_book());
        holder.setText(R.id.tv_author, item.getPenname());
        // Concatenating with "" turns the Spanned from Html.fromHtml into a String, which drops
        // any styling.
        holder.setText(R.id.tv_intro, "" + Html.fromHtml(item.getIntro()));
        // Only the value 1 counts as recommended, and in that case the intro text set just above
        // is overwritten.
        if (item.getIs_tuijian() == 1) {
            holder.setVisible(R.id.iv_recommend, true);
            holder.setText(R.id.tv_intro, "" + Html.fromHtml(item.getTuijian_ad()));
        } else {
            holder.setVisible(R.id.iv_recommend, false);
        }
        holder.setText(R.id.tv_booknum, StringUtils.formatCount(item.getPublic_size()));


        // The badge is hidden first, so a recycled row that had a badge is cleared when no guard
        // count is positive.
        holder.setVisible(R.id.iv_guard, false);
        /**
         *  设置护法显示
         * */
        if (item.getGuard_gp01() > 0) {
            // 金护法
            holder.setVisible(R.id.iv_guard, true);
            // Used whenever gp01 is positive, whatever the other counts are; for example, counts
            // 2, 0, 5 show this icon.
            holder.setImageResource(R.id.iv_guard, R.mipmap.icon_guard_gold);
        } else if (item.getGuard_gp02() > 0) {
            // 银护法
            holder.setVisible(R.id.iv_guard, true);
            // Reached only when gp01 is not positive; for example, counts 0, 3, 5 show this icon.
            holder.setImageResource(R.id.iv_guard, R.mipmap.icon_guard_silver);
        } else if (item.getGuard_gp03() > 0) {
            // 铜护法
            holder.setVisible(R.id.iv_guard, true);
            // Reached only when both earlier counts are zero or less; for example, counts 0, 0, 1.
            holder.setImageResource(R.id.iv_guard, R.mipmap.icon_guard_bronze);
        }
    }


}
