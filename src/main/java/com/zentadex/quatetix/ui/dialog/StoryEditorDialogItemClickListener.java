/*
 * Handles taps on the role list of the story editor dialog. It works on the fragment's adapter
 * data directly: it clears every selected flag, marks the tapped role, records it in
 * fragment.selectedRole and redraws the whole list.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.StoryRoleBean;

/**
 * Makes the tapped role the speaker of the edited message; at most one role stays selected.
 */
class StoryEditorDialogItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
  final StoryEditorDialogFragment fragment;

  StoryEditorDialogItemClickListener(StoryEditorDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    StoryRoleBean role = fragment.adapter.getDatas().get(position);
    // Tapping the role already selected changes nothing, so a role cannot be deselected by tapping
    // it again.
    if (role.isSelected()) {
      return;
    }
    // Every flag is cleared first, so after the loop exactly the tapped role is marked, even if
    // the data held several marked roles.
    for (StoryRoleBean item : fragment.adapter.getDatas()) {
      item.setSelected(false);
    }
    role.setSelected(true);
    // The fragment keeps the chosen role here; this field and the flags on the list agree only
    // because both are set in this one step.
    fragment.selectedRole = role;
    fragment.adapter.notifyDataSetChanged();
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves long presses unconsumed.
    return false;
  }
}
