/*
 * Forwards a tapped tile's adapter position, unchanged, to the dialog's listener. The listener is
 * read at tap time, so one set later still applies; with none set the tap is dropped.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Hands a tap on a role tile, or on the trailing add tile, to the dialog's listener.
 */
class AddRoleClickListener implements MultiItemTypeAdapter.OnItemClickListener {
  final StoryEditCharacterManageDialogFragment fragment;

  AddRoleClickListener(StoryEditCharacterManageDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    if (fragment.listener == null) {
      return;
    }
    fragment.listener.onRoleClick(position);
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves long presses unconsumed.
    return false;
  }
}
