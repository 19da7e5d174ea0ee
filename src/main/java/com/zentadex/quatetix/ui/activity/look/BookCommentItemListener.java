/*
 * Handles like, tap, long-press and reply-tap events from the review sections of
 * BookCommentDetailActivity. Most handlers write the activity's currentReview, currentReply and
 * currentPosition, then open a menu or set the reply target. A position reported by a section is
 * turned into an adapter-wide position through sectionAdapter.getSectionInfo, so the activity
 * later acts on the right row.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.adapter.section.BookCommentItemSection;

class BookCommentItemListener implements BookCommentItemSection.OnReviewActionListener{
    final BookCommentDetailActivity activity;

    BookCommentItemListener(BookCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeClick(BookCommentBean.ReviewsBean item, ImageView imageView, TextView textView) {
        // Liking goes through the presenter with the activity's bookId, passing along this row's
        // icon and count views.
        activity.getPresenter().likeReview(activity.bookId, item, imageView, textView);
    }

    @Override
    public void onReviewClick(BookCommentItemSection section, BookCommentBean.ReviewsBean item, int position) {
        activity.setReplyUser(item.getV_user());
        activity.currentReview = item;
        // Clearing currentReply makes the review itself the reply target rather than a reply
        // inside it.
        activity.currentReply = null;
        activity.currentPosition = activity.sectionAdapter.getSectionInfo(section).getPosition(position);
    }

    @Override

    public void onReviewLongClick(BookCommentItemSection section, BookCommentBean.ReviewsBean item, int position) {
        // The menu gets the adapter-wide position, not the index inside the section.
        int reviewPosition = activity.sectionAdapter.getSectionInfo(section).getPosition(position);
        activity.showReviewMenu(item, reviewPosition);
    }

    @Override
    public void onReplyClick(BookCommentItemSection section, BookCommentBean.ReviewsBean bean, int position, BookCommentBean.ReviewsBean.BookCommentReplyBean reply) {
        activity.currentReview = bean;
        activity.currentReply = reply;
        activity.currentPosition = activity.sectionAdapter.getSectionInfo(section).getPosition(position);
        // The review, reply and position are recorded before this check, so they stay set even
        // when no user is logged in and nothing is shown.
        UserBean user = UserManager.getInstance().getUser();
        if (user == null) return;
        // A reply written by the current user gets the delete menu with the keyboard hidden.
        // Otherwise a user whose superRole is "Y" gets the reply menu, and anyone else is set to
        // reply to that reply's author.
        if (user.getUser().equals(reply.getReply_user())) {
            activity.showDeleteMenu();
            activity.hideKeyboard();
        } else if (activity.currentUser != null && "Y".equals(activity.currentUser.getSuperRole())) {
            activity.showReplyMenu(reply);
        } else {
            activity.setReplyUser(reply.getV_reply_user());
        }
    }
}
