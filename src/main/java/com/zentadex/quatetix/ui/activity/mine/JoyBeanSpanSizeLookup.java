package com.zentadex.quatetix.ui.activity.mine;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zentadex.quatetix.ui.adapter.section.JoyBeanDialySection;

class JoyBeanSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final JoyBeanActivity target;

  JoyBeanSpanSizeLookup(JoyBeanActivity target) {
    this.target = target;
  }

  @Override
  public int getSpanSize(int position) {
    int type = target.sectionAdapter.getSectionType(position);
    // items of the daily section take one column, everything else the full row
    if (type == 0 || !(target.sectionAdapter.getSectionForPosition(position) instanceof JoyBeanDialySection)) {
      // Returning 3 fills a whole row only while the grid is built with three spans, which leaves
      // daily items three per row.
      return 3;
    }
    return 1;
  }
}
