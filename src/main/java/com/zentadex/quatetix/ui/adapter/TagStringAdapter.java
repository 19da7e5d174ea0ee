/*
 * Binds plain strings into tag rows, one string per tag view.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.list.AdapterHolder;
import com.zentadex.adapter.list.SimpleAdapter;
import com.zentadex.quatetix.R;

import java.util.List;

public class TagStringAdapter extends SimpleAdapter<String> {


    public TagStringAdapter(Context context, List<String> data) {
        super(context, R.layout.item_work_tags, data);
    }


    @Override
    protected void convert(AdapterHolder helper, String item, int position) {

        // The string is shown as it is, with no selection styling, unlike WorkTagsAdapter.
        helper.setText(R.id.tv_tag, item);

    }
}
