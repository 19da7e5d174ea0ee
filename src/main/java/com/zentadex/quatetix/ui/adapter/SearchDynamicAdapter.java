/*
 * Binds search suggestions in which each BookBean is either a book or an author entry,
 * highlighting the current keyword in the shown name and picking the tag icon to match.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.utils.StringUtils;

import java.util.List;

public class SearchDynamicAdapter extends CommonAdapter<BookBean> {

    private String keyword;

    public SearchDynamicAdapter(Context context, List<BookBean> datas) {
        super(context, R.layout.item_book_search, datas);
    }

    /**
     * convert reads this on every row, so set it before the list binds.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder helper, BookBean item, int position) {

        TextView textView = (TextView) helper.getView(R.id.tv_bookname);
        TextView tvAuthor = (TextView) helper.getView(R.id.tv_author);

        textView.setText(Html.fromHtml(StringUtils.highlightKeyword(keyword, item.getV_book())));
        // A non-null pen name marks an author entry: the pen name replaces the title in the same
        // name view, and the author label is shown.
        if (item.getPenname() != null) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_search_author);
            textView.setText(Html.fromHtml(StringUtils.highlightKeyword(keyword, item.getPenname())));
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the hidden label's layout space.
            tvAuthor.setVisibility(View.INVISIBLE);
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_search_book);
        }


    }

}
