/*
 * Handles clicks on a work in the author's works list. A work whose fullflag is 1 only shows a
 * toast saying it is marked finished. Any other work starts navigation with an intent to
 * ChapterManageActivity that carries the book id, status and book type.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.quatetix.model.bean.WorkBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.author.ChapterManageActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.utils.ToastUtils;

class MyWorksClickListener implements View.OnClickListener{
  final WorkBean bean;
  /**
   * Kept only to reach mContext, which is visible here because this class shares the adapter's
   * package.
   */
  final MyWorksAdapter adapter;
  MyWorksClickListener(MyWorksAdapter mworkAdapter,final WorkBean item) {
    adapter=mworkAdapter;
    bean=item;
  }
  @Override public void onClick(View v) {
    // A fullflag of 1 means the work is marked complete, and the message tells the author to
    // contact an editor to change it.
    if (bean.getFullflag() ==1 ) {
      ToastUtils.show("本作品已设置完本，如需修改请联系编辑");
    } else {
      Intent intent = new Intent(adapter.mContext, ChapterManageActivity.class);
          intent.putExtra("book", bean.getBook());
          intent.putExtra("status", bean.getStatus());
          intent.putExtra("book_type", bean.getBook_type());
          Navigator.startActivity(BookDetailNewActivity.class, intent);
    }
  }
}
