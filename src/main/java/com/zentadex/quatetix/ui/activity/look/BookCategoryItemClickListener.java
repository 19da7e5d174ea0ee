/*
 * Handles a tap on a chapter in the category activity's list by opening the reader screen that
 * matches the activity's bookType. It looks up the book's collection entry in BookRepository, or
 * builds a new one if there is none. It then picks ReaderActivity, ReadComicActivity,
 * ReadStoryActivity or ListenAudioPlayerActivity for types 1 to 4, adds chapter or position
 * extras, and passes the intent to Navigator. The activity's book, bookType, selectedPosition and
 * chapterAdapter are read directly, so they must be set before the list is tapped.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.BookRecordBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.ui.activity.reader.ListenAudioPlayerActivity;
import com.zentadex.quatetix.ui.activity.reader.ReadComicActivity;
import com.zentadex.quatetix.ui.activity.reader.ReadStoryActivity;
import com.zentadex.quatetix.ui.activity.reader.ReaderActivity;

class BookCategoryItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
  final BookCategoryActivity activity;

  BookCategoryItemClickListener(BookCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    // The adapter highlight comes from the activity's stored selectedPosition; the tapped position
    // is only used for the extras below.
    activity.chapterAdapter.setSelectedPosition(activity.selectedPosition);
    CollectBookBean collectionBook = BookRepository.getInstance().getCollectBook(activity.book);
    Intent intent = new Intent();
    // A book that is not yet collected is wrapped in a fresh CollectBookBean, so extra_coll_book
    // is never null.
    if (collectionBook == null) {
      collectionBook = new CollectBookBean();
      collectionBook.setBook(activity.book);
    }
    // Open the reader screen that matches the book type
    if (activity.bookType == 1) {
      // When a record exists, its page position is set to 0 so the chosen chapter starts at its
      // first page.
      BookRecordBean bookRecord = BookRepository.getInstance().getBookRecord(activity.book);
      if (bookRecord != null) {
        bookRecord.setPagePos(0);
      }
      intent.setClass(activity, ReaderActivity.class);
      // Type 1 receives the chapter object itself, while types 2 to 4 receive the book and the
      // list index.
      intent.putExtra("extra_chapter",
          ((ChapterListBean) activity.chapterAdapter.getDatas().get(position)).getChapter());
    } else if (activity.bookType == 2) {
      intent.setClass(activity, ReadComicActivity.class);
      intent.putExtra("book", activity.book);
      intent.putExtra("chapter_pos", position);
    } else if (activity.bookType == 3) {
      intent.setClass(activity, ReadStoryActivity.class);
      intent.putExtra("book", activity.book);
      intent.putExtra("chapter_pos", position);
    } else if (activity.bookType == 4) {
      intent.setClass(activity, ListenAudioPlayerActivity.class);
      intent.putExtra("book", activity.book);
      intent.putExtra("chapter_pos", position);
      // Only the first entry also carries its chapter object; for any other position the player
      // gets just chapter_pos.
      if (position == 0) {
        intent.putExtra("chapter",
            ((ChapterListBean) activity.chapterAdapter.getDatas().get(position)).getChapter());
      }
    }
    intent.putExtra("extra_coll_book", collectionBook);
    intent.putExtra("extra_params", "from=catalog");
    Navigator.navigate(activity, intent);
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves long clicks unconsumed.
    return false;
  }
}
