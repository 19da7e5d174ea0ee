/*
 * Reacts to taps in the answer comment list of FanCoilAnswerDetailActivity. Tapping a reply stores
 * reply mode 3, the parent comment and the reply on the activity, then shows the replied user's
 * name as the input hint. Tapping "more" asks the activity's presenter for further replies under
 * that comment.
 */
package com.zentadex.quatetix.ui.activity.look;

import com.zentadex.quatetix.model.bean.FanCoilCommentBean;
import com.zentadex.quatetix.ui.adapter.FanCoilAnswerCommentAdapter;

class FanCoilAnswerCommentActionListener implements FanCoilAnswerCommentAdapter.OnReplyClickListener {
  final FanCoilAnswerDetailActivity activity;

  FanCoilAnswerCommentActionListener(FanCoilAnswerDetailActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onReplyClick(FanCoilCommentBean comment, FanCoilCommentBean.ReplyBean replyBean) {
    activity.replyMode = 3;
    activity.targetComment = comment;
    activity.replyTarget = replyBean;
    // The three fields are written before the hint is set, so the activity already holds the full
    // reply target when the hint appears.
    activity.setReplyHint(replyBean.getReplyUserNme());
  }

  @Override
  public void onMoreReplyClick(FanCoilCommentBean comment) {
    // Loads the next page of replies under this comment.
    activity.getPresenter().loadMoreReplies(comment);
  }
}
