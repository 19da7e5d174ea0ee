/*
 * Holds the section and reads its tabSelectListener field on every tap, so a listener assigned
 * after the tab bar is wired still receives selections.
 */
package com.zentadex.quatetix.ui.adapter.section;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Passes a class tab choice on to the section's TabSelectListener, if one is set. The position
 * counts the tabs shown, not getClasses(). Choosing the tab already selected does nothing.
 */
class MenuTabSelectListener implements OnTabSelectListener {
  final CommunityIndexSection section;

  MenuTabSelectListener(CommunityIndexSection section) {
    this.section = section;
  }

  @Override
  public void onTabSelect(int position) {
    if (section.tabSelectListener != null) {
      section.tabSelectListener.onTabSelect(position);
    }
  }

  @Override
  public void onTabReselect(int position) {
  }
}
