/*
 * Binds each search keyword to the single text view of the item_tag_cloud layout; rows carry no
 * click handling or other state.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.abslistview.ListCommonAdapter;
import com.zentadex.adapter.abslistview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.SearchWordBean;

import java.util.List;

public class SearchWordAdapter extends ListCommonAdapter<SearchWordBean> {

    public SearchWordAdapter(Context context, List<SearchWordBean> data) {
        super(context, R.layout.item_tag_cloud, data);
    }

    @Override
    protected void convert(ViewHolder holder, SearchWordBean obj, int position) {
        // The text is set exactly as returned, with no empty check.
        holder.setText(R.id.item_txt_keyword, obj.getSearch_word());
    }
}
