/*
 * Drives a question-detail screen: it loads comment pages and the detail record, pages through
 * nested replies, and sends comments, replies and unlock requests. Each method starts one
 * repository request, hands it to addSubscription and forwards the result to a
 * FanCoilQuestionDetailView action. One repository serves the question, comment and reply calls,
 * and the other serves the detail record. Failures either reach the view's error state or, for
 * reply paging and the three send actions, appear only as a toast.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.FanCoilCommentBean;
import com.zentadex.quatetix.repository.FanCoilQuestionRepository;
import com.zentadex.quatetix.repository.FanCoilRepository;
import com.zentadex.quatetix.presenter.view.FanCoilQuestionDetailView;
import com.zentadex.quatetix.utils.ToastUtils;

public class FanCoilCommentPresenter extends BasePresenter<FanCoilQuestionDetailView> {

    private FanCoilQuestionRepository questionRepository;
    private FanCoilRepository detailApi;

    public FanCoilCommentPresenter(Context context) {
        super(context);
        questionRepository = new FanCoilQuestionRepository();
        detailApi = new FanCoilRepository();
    }

    /**
     * Each page's bean goes to showQuestionDetail before content is shown, and the page number is
     * not passed to the view.
     */
    public void fetchComments(int question, final int page) {
        addSubscription(questionRepository.fetchComments(question, page)
                .subscribe(
                        fanCoilCommentBean -> runOnView(new ViewAction<FanCoilQuestionDetailView>() {
                            @Override
                            public void run(FanCoilQuestionDetailView view) {
                                view.showQuestionDetail(fanCoilCommentBean);
                                view.showContent();
                            }
                        }),
                        throwable -> runOnView(new ViewAction<FanCoilQuestionDetailView>() {
                            @Override
                            public void run(FanCoilQuestionDetailView view) {
                                // Only a failed first page shows the error state. A failure on
                                // page 2 or later is dropped, so whatever is already shown stays.
                                if (page == 1) {
                                    view.showError(throwable, false);
                                }
                            }
                        })
                ));
    }

    /**
     * Success calls only showFanCoilDetail and leaves the content state alone, while any failure
     * shows the error state.
     */
    public void fetchBookDetail(String id) {
        addSubscription(detailApi.fetchDetail(id)
                .subscribe(
                        questionDetailBean -> runOnView(new ViewAction<FanCoilQuestionDetailView>() {
                            @Override
                            public void run(FanCoilQuestionDetailView view) {
                                view.showFanCoilDetail(questionDetailBean);
                            }
                        }),
                        throwable -> runOnView(new ViewAction<FanCoilQuestionDetailView>() {
                            @Override
                            public void run(FanCoilQuestionDetailView view) {
                                view.showError(throwable, false);
                            }
                        })

                ));
    }
    /**
     * Pages the nested replies of one comment using the next path stored on that comment, which
     * becomes the relative request path.
     */
    public void loadMoreReplies(final FanCoilCommentBean content) {
        // The stored path is prefixed with v1/. For example, a next of comments/7?page=2 becomes
        // v1/comments/7?page=2.
        final String next = "v1/" + content.getNext();
        addSubscription(questionRepository.fetchReplies(next)
                .subscribe(
                        fanCoilCommentBean -> runOnView(new ViewAction<FanCoilQuestionDetailView>() {
                            @Override
                            public void run(FanCoilQuestionDetailView view) {
                                // A path with a page= query counts as a follow-up page and is
                                // appended, and any other path replaces the replies with the
                                // fetched set.
                                if (next.contains("page=")) {
                                    // This changes the caller's bean in place. The view only
                                    // learns of it through notifyCommentsChanged.
                                    content.getReplys().addAll(fanCoilCommentBean.getReplys());
                                } else {
                                    // Clearing first means only the fetched replies remain, so
                                    // earlier ones are not listed twice.
                                    content.getReplys().clear();
                                    content.getReplys().addAll(fanCoilCommentBean.getReplys());
                                }
                                // Storing the returned next path makes the following call continue
                                // from where this one stopped.
                                content.setNext(fanCoilCommentBean.getNext());
                                view.notifyCommentsChanged();
                            }
                        }),
                        throwable -> ToastUtils.show(throwable.getMessage())));
    }

    /**
     * On success the view gets only showFanCoilLoading, not the new comment, and a failure shows a
     * toast.
     */
    public void addComment(int questionId, String content) {
        addSubscription(questionRepository.submitReply(questionId, content)
                .subscribe(
                        data -> runOnView(new ViewAction<FanCoilQuestionDetailView>() {
                            @Override
                            public void run(FanCoilQuestionDetailView view) {
                                view.showFanCoilLoading();
                            }
                        }),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }

    public void replyComment(int questionId, final int finalType, final String content) {
        addSubscription(questionRepository.sendMessage(questionId, finalType, content)
                .subscribe(
                        data -> runOnView(new ViewAction<FanCoilQuestionDetailView>() {
                            @Override
                            public void run(FanCoilQuestionDetailView view) {
                                // The view gets the text the caller sent, not data from the server
                                // response.
                                view.showFanCoilMessage(content);
                            }
                        }),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }

    /**
     * A successful checkQuestion call is followed by the view's showFanCoilRetry.
     */
    public void unlockAnswer(int questionId) {
        addSubscription(questionRepository.checkQuestion(questionId)
                .subscribe(
                        data -> runOnView(new ViewAction<FanCoilQuestionDetailView>() {
                            @Override
                            public void run(FanCoilQuestionDetailView view) {
                                view.showFanCoilRetry();
                            }
                        }),

                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }
}
