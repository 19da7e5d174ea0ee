/*
 * Reacts to tab changes on the detail pager by showing or hiding the info and question controls
 * for the new page. It also points the header scroll layout at that page's fragment, so scrolling
 * drives the correct list.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.lzy.widget.ScrollableHelper;

class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final FanCoilDetailActivity activity;

  DetailPageChangeListener(FanCoilDetailActivity activity) {
    super();

    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // The info view shows only on the first page and only when a current user is set; every other
    // case hides it.
    if (activity.mCurrentUser != null && position == 0) {
      activity.mMyInfoView.setVisibility(View.VISIBLE);
    } else {
      activity.mMyInfoView.setVisibility(View.GONE);
    }
    // On page 2 the question view shows for a logged-out user or anyone who is not the book's
    // author; the author gets both the question and join views hidden.
    if (position == 2) {
      UserBean userBean = UserManager.getInstance().getUserBean();
      if (userBean == null || !userBean.getUser()
          .equals(activity.mBookDetail.getBookInfoBean().getAuthor_id())) {
        activity.mQuestionView.setVisibility(View.VISIBLE);
      } else {
        activity.mJoinTv.setVisibility(View.GONE);
        activity.mQuestionView.setVisibility(View.GONE);
      }
    } else {
      activity.mQuestionView.setVisibility(View.GONE);
    }
    // Each fragment in mFragments must implement ScrollableContainer, or this cast throws when its
    // page is selected.
    activity.mScrollableLayout.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) activity.mFragments
        .get(position));
  }
}
