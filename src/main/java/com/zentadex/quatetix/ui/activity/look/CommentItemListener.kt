/*
 * Handles review actions from BookCommentItemSection on the book detail screen: a review tap opens
 * BookCommentDetailActivity for the current book, a like goes to the presenter, and long clicks
 * and reply clicks do nothing.
 */
package com.zentadex.quatetix.ui.activity.look

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.zentadex.quatetix.model.bean.BookCommentBean.ReviewsBean
import com.zentadex.quatetix.model.bean.BookCommentBean.ReviewsBean.BookCommentReplyBean
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.ui.adapter.section.BookCommentItemSection

class CommentItemListener(private val activity: BookDetailNewActivity) : BookCommentItemSection.OnReviewActionListener {
    override fun onReviewClick(section: BookCommentItemSection, reviewBean: ReviewsBean, position: Int) {
        val intent = Intent(activity, BookCommentDetailActivity::class.java)
        // Only the book id is sent in the "book" extra; the tapped review and its position are not
        // passed.
        intent.putExtra("book", BookDetailNewActivity.getBookId(activity))
        Navigator.start(activity, intent)
    }

    override fun onReviewLongClick(section: BookCommentItemSection, reviewBean: ReviewsBean, position: Int) {

    }

    override fun onReplyClick(section: BookCommentItemSection, reviewBean: ReviewsBean, position: Int, replyBean: BookCommentReplyBean) {

    }

    override fun onLikeClick(reviewBean: ReviewsBean, likeIv: ImageView, likeCountTv: TextView) {
        // The presenter gets the review together with its like icon and count views; the !! throws
        // if the activity has no book id.
        activity.getPresenter().likeReview(BookDetailNewActivity.getBookId(activity)!!, reviewBean, likeIv, likeCountTv)
    }
}
