/*
 * Lists story characters by name and shows each one's selection state on its name view.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.StoryRoleBean;

import java.util.List;

public class StoryChapterCharacterAdapter extends CommonAdapter<StoryRoleBean> {

    public StoryChapterCharacterAdapter(Context context, List<StoryRoleBean> data) {
        super(context, R.layout.item_story_character, data);
    }

    @Override
    protected void convert(ViewHolder helper, StoryRoleBean item, int position) {
        helper.setText(R.id.tv_name, item.getName());
        // Selection is reapplied on every bind, so a reused row never shows the previous
        // character's state.
        helper.getView(R.id.tv_name).setSelected(item.isSelected());
    }
}
