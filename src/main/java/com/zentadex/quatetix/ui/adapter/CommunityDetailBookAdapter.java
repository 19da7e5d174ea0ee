/*
 * Feeds a list of the books attached to a community post or reply. Each row shows the cover, book
 * name and pen name, hides the row's delete icon, and opens the book detail screen with the book
 * extra when tapped. getView reuses recycled rows by keeping a ViewHolder in the view tag, and
 * ButterKnife fills that holder through its generated binding. The list given to the constructor
 * is kept as the same object, not a copy.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 圈子帖子中的书籍适配器
 */
public class CommunityDetailBookAdapter extends BaseAdapter {

    private Context context;

    private List<BookBean> books;

    private LayoutInflater inflater = null;

    /**
     * The data list must not be null, since getCount and getView call it directly; an empty list
     * simply yields no rows.
     */
    public CommunityDetailBookAdapter(Context context, List<BookBean> data) {
        this.context = context;
        books = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int i) {
        return books.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change whenever the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag only when no recycled row is
        // offered; a recycled row is expected to carry the holder that this branch stored.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_community_book, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BookBean bean = books.get(i);
        ImageLoader.loadImage(holder.bookCoverIv, bean.getImg_url());
        holder.nameTv.setText(bean.getV_book());
        holder.authorTv.setText(bean.getPenname());
        // The layout's delete icon stays hidden for every book, so rows here can only be opened,
        // not removed.
        holder.deleteIv.setVisibility(View.GONE);
        // The listener is replaced on every bind and captures this position's bean, so a recycled
        // row opens the book it currently shows and not the one it showed before.
        view.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, BookDetailNewActivity.class);
            intent.putExtra("book", bean.getBook());
            intent.putExtra("extra_params", "from=community-detail");
            Navigator.startActivity(context, intent);
        });
        return view;
    }

    /**
     * Holds the row's views so a recycled row skips the id lookups; ButterKnife.bind fills the
     * annotated fields from the inflated view.
     */
    static class ViewHolder {
        @BindView(R.id.iv_bookcover)
        SimpleDraweeView bookCoverIv;
        @BindView(R.id.tv_item_name)
        TextView nameTv;
        @BindView(R.id.tv_item_author)
        TextView authorTv;
        @BindView(R.id.iv_add_book_item_delete)
        ImageView deleteIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
