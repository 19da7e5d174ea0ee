/*
 * Makes a tapped role the only selected one in the character list. It clears every flag, marks the
 * tapped role, stores it as the activity's selected role, then redraws the whole list.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.StoryRoleBean;

class RoleSelectListener implements MultiItemTypeAdapter.OnItemClickListener {

    final StoryChapterEditActivity activity;

    RoleSelectListener(StoryChapterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Tapping the role that is already selected returns early, leaving selectedRole and the
        // list untouched.
        if (activity.characterAdapter.getDatas().get(position).isSelected()) {
            return;
        }
        for (StoryRoleBean item : activity.characterAdapter.getDatas()) {
            item.setSelected(false);
        }
        activity.selectedRole = activity.characterAdapter.getDatas().get(position);
        activity.selectedRole.setSelected(true);
        activity.characterAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not consumed.
        return false;
    }
}
