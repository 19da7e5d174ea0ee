/*
 * Handles a tap on any item of the book-supporting list by opening the in-app web activity through
 * the navigator. The landing page is chosen by the fragment's selected tab, and the fragment's
 * book id and the configured subsite are added as query values.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;

class BookSupportingItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
  final BookSupportingDialogFragment fragment;

  BookSupportingItemClickListener(BookSupportingDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    Intent intent = new Intent(fragment.getActivity(), EasyWebActivity.class);
    // selectedPos is read at tap time. A value of 1 picks the reward target, and any other value,
    // such as 0 or 2, picks the developer-list target.
    if (fragment.selectedPos == 1) {
      intent.putExtra("url",
          "https://m.novel.example/app/land?target=reward&book=" + fragment.bookId + "&type=q&subsite=" +
              ConfigManager.getInstance().getSubsite());
    } else {
      intent.putExtra("url",
          "https://m.novel.example/app/land?target=devlist&book=" + fragment.bookId + "&type=q&subsite=" +
              ConfigManager.getInstance().getSubsite());
    }
    Navigator.open(EasyWebActivity.class, intent);
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves long presses unconsumed, so other handlers can still act on them.
    return false;
  }
}
