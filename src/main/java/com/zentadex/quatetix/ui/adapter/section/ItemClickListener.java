/*
 * Click handler that CommunityIndexSection creates for each post row; it starts
 * CommunityDetailActivity from the section's context and passes the bean's review value.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.content.Intent;
import android.view.View;

import com.zentadex.quatetix.model.bean.CommunityBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.community.CommunityDetailActivity;

/**
 * Opens the tapped post. CommunityDetailActivity reads the post id from the "review" extra.
 */
class ItemClickListener implements View.OnClickListener {
  final CommunityIndexSection section;

  final CommunityBean.ListBean bean;

  ItemClickListener(CommunityIndexSection section, CommunityBean.ListBean bean) {
    this.section = section;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(section.context, CommunityDetailActivity.class);
    // The bean is fixed at construction, so each row needs its own listener instance.
    intent.putExtra("review", bean.getReview());
    Navigator.start(section.context, intent);
  }
}
