/*
 * Handles taps on the results in SearchActivity's dynamicAdapter. A result with a non-empty pen
 * name is treated as an author. The tap is logged to Umeng analytics with the search keyword, the
 * author name and, when a user is logged in, the user name, and then ProfileInfoActivity opens
 * with the author id. Any other result opens the book detail instead.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class SearchResultClickListener implements MultiItemTypeAdapter.OnItemClickListener {
  final SearchActivity activity;


  SearchResultClickListener(SearchActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    // Negative positions come from holders without an adapter position and are ignored.
    if (position < 0) return;
    BookBean bookBean = activity.dynamicAdapter.getDatas().get(position);
    if (!StringUtils.isEmpty(bookBean.getPenname())) {
      UserBean userrr = UserManager.getInstance().getUser();
      Map<String, String> map = new HashMap<String, String>();
      map.put("keyword", activity.mSearchEt.getText().toString());
      map.put("author_name", bookBean.getPenname());
      // user_name is left out of the event when no user is logged in.
      if (userrr != null) {
        map.put("user_name", userrr.getV_user());
      }
      MobclickAgent.onEvent(activity, "event_click_search_result", map);
      Intent intent = new Intent(activity, ProfileInfoActivity.class);
      // The author id is passed under the extra key "user".
      intent.putExtra("user", bookBean.getAuthorId());
      Navigator.start(activity, intent);
    } else {
      SearchActivity.openBookDetail(activity, bookBean);
    }
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    return false;
  }
}
