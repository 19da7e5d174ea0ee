/*
 * Backs the paragraph-comment list of a book: it loads pages of comments for one paragraph, posts
 * a comment, deletes one and mutes a user. Comment work goes through ParagraphCommentRepository
 * and muting goes through BookCommentRepository; both are created in the constructor. Every call
 * registers its subscription with addSubscription. List loads drive the LCE states of
 * ParagraphCommentView. The write operations only show a toast on failure and report success
 * through a single view callback.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentadex.quatetix.repository.ParagraphCommentRepository;
import com.zentadex.quatetix.repository.BookCommentRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.view.ParagraphCommentView;
import com.zentadex.quatetix.utils.ToastUtils;

/**
 * A presenter for ParagraphComment List
 */
public class ParagraphCommentPresenter extends BasePresenter<ParagraphCommentView> {

    private ParagraphCommentRepository commentRepository;
    private BookCommentRepository userApi;

    public ParagraphCommentPresenter(Context context) {
        super(context);
        commentRepository = new ParagraphCommentRepository();
        userApi = new BookCommentRepository();
    }

    /**
     * 加载段落评论列表
     * @param bookId 书籍ID
     * @param segmentId 段评ID
     * @param type  段评类型
     * @param page 分页
     */
    public void loadComments(String bookId, final Long segmentId, final int type, int page) {
        // The page number is passed through unchanged. A failure on any page, not only the first,
        // switches the view to its error state.
        addSubscription(commentRepository.fetchParagraphComments(bookId, segmentId, type, page)
                .subscribe(
                        paragraphCommentList -> runOnView(new ViewAction<ParagraphCommentView>() {
                            @Override
                            public void run(ParagraphCommentView commentView) {
                                // setData comes before showContent, so the list is filled before
                                // the content state is shown.
                                commentView.setData(paragraphCommentList);
                                commentView.showContent();
                            }
                        }),
                        throwable -> runOnView(commentView -> commentView.showError(throwable, false))
                ));
    }

    /**
     * 发表评论
     * @param segmentId 章节段落ID
     * @param content  评论内容
     * @param bookId 书籍ID
     */
    public void searchComments(final String bookId, final Long segmentId, final int type, String content) {
        // There is no login check here; the current token is sent as it is. On success the view is
        // told through onReleaseSuccess.
        addSubscription(commentRepository.postComment(bookId, segmentId, type, content, UserManager.getInstance().getToken())
                .subscribe(
                        data -> runOnView(commentView -> commentView.onReleaseSuccess()),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }

    /**
     * 删除评论
     * @param bookId 书籍ID
     * @param segmentId 章节段落Id
     * @param adapter 适配器
     * @param id 被移除条目的位置
     */
    public void deleteComment(String bookId, Long segmentId, int type, final String data, final BaseQuickAdapter adapter, final int id) {
        // id is the adapter position of the removed row. Only notifyItemRemoved is called, so that
        // row must already be gone from the adapter's data, or the positions go out of step.
        addSubscription(commentRepository.deleteComment(bookId, segmentId, type, data)
                .subscribe(
                        response -> runOnView(commentView -> adapter.notifyItemRemoved(id)),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }

    /**
     * 用户禁言
     * @param bookId book
     * @param userId userId
     * @param type 禁言类型
     */
    public void blockUser(String bookId, final String userId, final int type, final int extra) {
        // extra is passed through to the repository. On success the view is told through
        // onBlockSuccess.
        addSubscription(userApi.muteUser(bookId, userId, type, extra, UserManager.getInstance().getToken())
                .subscribe(
                        data-> runOnView(commentView -> {
                            // The success toast is raised inside runOnView together with
                            // onBlockSuccess, while the failure toast is raised directly.
                            ToastUtils.show("禁言成功");
                            commentView.onBlockSuccess();
                        }),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }
}
