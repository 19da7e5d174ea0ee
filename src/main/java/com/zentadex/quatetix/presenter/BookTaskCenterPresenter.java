/*
 * Drives a book's task center. It loads the center from BookTaskService and lets a logged-in user
 * recommend the book through BookDetailRepository, reloading the task center after a successful
 * recommendation so the counts shown stay current.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.BookTaskService;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.BookDetailRepository;
import com.zentadex.quatetix.presenter.view.BookTaskCenterView;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.navigation.Navigator;

public class BookTaskCenterPresenter extends BaseListPresenter<BookTaskCenterView> {

    private BookTaskService bookTaskService = new BookTaskService();
    private BookDetailRepository bookDetailRepository = new BookDetailRepository();

    public BookTaskCenterPresenter(Context context) {
        super(context);
    }

    public void loadTasks(String bookId) {
        // The view gets the data first and only then switches to its content state; failures go to
        // showError.
        addSubscription(bookTaskService.fetchTaskCenter(bookId).subscribe(bookTaskCenterBean -> performOnView(item -> {
            item.setData(bookTaskCenterBean);
            item.showContent();
        }), throwable -> performOnView(item -> item.showError(throwable, false))));
    }

    public void recommend(String bookId) {
        // A logged-out user is sent to the login screen and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        addSubscription(bookDetailRepository.recommendBook(bookId, UserManager.getInstance().getUserId())
                .subscribe(result -> {
                    // The server's message is toasted for every response, success or not.
                    ToastUtils.show(result.getHeader().getMessage());
                    performOnView(item -> {
                        // A header result of 0 counts as success; only then are the tasks reloaded
                        // and a second toast shown.
                        if (result.getHeader().getResult() == 0) {
                            loadTasks(bookId);
                            ToastUtils.show("推荐成功");
                        }
                    });
                }, throwable -> ToastUtils.show(throwable.getMessage())));
    }

    /**
     * Runs after the make-up sign dialog reports a sign; the dialog has already signed, so the task
     * center is loaded again to show the new counts.
     */
    public void retroactiveSign(String bookId) {
        loadTasks(bookId);
    }
}
