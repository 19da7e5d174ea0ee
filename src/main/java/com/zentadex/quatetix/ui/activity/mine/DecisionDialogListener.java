/*
 * Maps a dialog's positive or negative button to an agree or disagree option in the given map and
 * submits it through the activity's presenter; other buttons do nothing.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.content.DialogInterface;

import java.util.HashMap;

class DecisionDialogListener implements DialogInterface.OnClickListener {
  final MyMessageDetailActivity activity;
  final HashMap map;

  DecisionDialogListener(MyMessageDetailActivity activity, HashMap map) {
    this.activity = activity;
    this.map = map;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The same map is changed in place, so each click overwrites option and resubmits the map.
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        map.put("option", "agree");
        activity.getPresenter().submitDecision(map);
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        map.put("option", "disagree");
        activity.getPresenter().submitDecision(map);
        break;
    }
  }
}
