/*
 * Size-change callback for the reply input on the more-replies screen. It keeps the activity and
 * leaves its onSizeChanged body empty.
 */
package com.zentadex.quatetix.ui.activity.community;

import sj.keyboard.widget.EmoticonsEditText;

class ReplyMoreSizeChangedListener implements EmoticonsEditText.OnSizeChangedListener {
  final CommunityReplyMoreActivity activity;

  ReplyMoreSizeChangedListener(CommunityReplyMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
  }
}
