/*
 * Opens an editor for the tapped chapter row. It picks the editor screen from the activity's book
 * type and passes the book id and the tapped chapter as extras. It then starts that screen so that
 * a result is returned.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.navigation.Navigator;

class ChapterManageItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
  final ChapterManageActivity activity;

  ChapterManageItemClickListener(ChapterManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    Intent i = new Intent();
    // Type 3 opens StoryChapterEditActivity and every type other than 2 or 3 opens
    // ChapterEditActivity. Type 2 returns before any intent extras are set.
    if (activity.bookType != 2) {
      if (activity.bookType == 3) {
        i.setClass(activity, StoryChapterEditActivity.class);
      } else {
        i.setClass(activity, ChapterEditActivity.class);
      }
    } else {
      // Type 2 books have no chapter editor, as they cannot create chapters either.
      return;
    }
    i.putExtra("book", activity.bookId);
    // The position indexes the adapter's current data list. The item is cast to Parcelable so that
    // putExtra stores it as a parcelable extra.
    i.putExtra("chapter", (Parcelable) activity.adapter.getData().get(position));
    Navigator.startActivityForResult(i, 104);
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves long presses unhandled.
    return false;
  }
}
