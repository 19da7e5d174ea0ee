/*
 * Click handler for one book in the ranking list, holding the bean it was built for. A bean with a
 * URI opens SchemeActivity with that URI and from=rank; otherwise the book detail screen opens
 * with the book id under "book".
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;

import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.SchemeActivity;

class RankBookClickListener implements View.OnClickListener {
  final ListenBookRankingAdapter adapter;

  final ListenBookBean bean;

    RankBookClickListener(ListenBookRankingAdapter adapter, ListenBookBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

  @Override
  public void onClick(View view) {
      // The same branch as in the free list adapter, differing only in the from value passed along
      // with the URI.
      if(bean.getUri() != null){
          Intent intent = new Intent(view.getContext(), SchemeActivity.class);
          intent.putExtra("uri",bean.getUri());
          intent.putExtra("extra_params", "from=rank");
          Navigator.open(view.getContext(),intent);
      }else {
          Intent intent = new Intent(view.getContext(), BookDetailNewActivity.class);
          intent.putExtra("book", bean.getBook_id());
          Navigator.open(BookDetailNewActivity.class, intent);
      }
  }
}
