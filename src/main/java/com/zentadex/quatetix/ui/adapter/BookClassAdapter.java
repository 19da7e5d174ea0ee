/*
 * Shows one book class per row with its image and name, and opens the class detail screen when a
 * row is tapped. The tap builds an Intent that carries the class name as "title" and its code as
 * "code". It then hands the Intent to Navigator.open together with the target activity class.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookClassBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.look.BookClassDetailActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookClassAdapter extends CommonAdapter<BookClassBean> {

    public BookClassAdapter(Context context, List<BookClassBean> list) {
        super(context, R.layout.item_book_class, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BookClassBean bookClassBean, int position) {
        ImageLoader.loadImage((SimpleDraweeView) viewHolder.getView(R.id.iv_class), bookClassBean.getImgs());
        viewHolder.setText(R.id.tv_class_name, bookClassBean.getClassName());
        // The whole row is the click target, and the lambda captures this row's bean, so each
        // rebind installs a listener for the entry now shown.
        viewHolder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, BookClassDetailActivity.class);
            intent.putExtra("title",bookClassBean.getClassName());
            intent.putExtra("code",bookClassBean.getCode());
            Navigator.open(BookClassDetailActivity.class, intent);
        });
    }
}
