/*
 * Backs the book detail page. loadBookDetail shows loading and fetches the detail, then starts the
 * reader info, status and guard carousel requests without waiting, and each result goes to its own
 * BookView method. Only the detail request moves the page between loading, content and error. The
 * side requests fail silently, so a failed side request leaves the rest of the page usable.
 * Account actions (shelf add, cover upload and refresh, review like, sign-in) check the login
 * state first and open the login screen instead of sending when logged out. Every request goes
 * through addSubscription, so detaching the view cancels anything still in flight.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.model.bean.BookSignBean;
import com.zentadex.quatetix.repository.AdRepository;
import com.zentadex.quatetix.repository.BookCommentRepository;
import com.zentadex.quatetix.repository.BookDetailRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.presenter.view.BookView;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.adapter.VerticalBookAdapter;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 书籍详情页 Presenter
 */
public class BookDetailNewPresenter extends BasePresenter<BookView> {

    /**
     * The three repositories are created once in the constructor and reused for every call.
     * likeApi is only used for review likes and adRepository only for loadUserTags.
     */
    private BookDetailRepository bookRepository;
    private BookCommentRepository likeApi;
    private AdRepository adRepository;

    public BookDetailNewPresenter(Context context) {
        super(context);
        bookRepository = new BookDetailRepository();
        likeApi = new BookCommentRepository();
        adRepository = new AdRepository();
    }

    /**
     * 获取书籍详情
     */
    public void loadBookDetail(final String bookId, String bookDetail) {
        // The loading state goes up before any request starts. Only a successful detail response
        // replaces it with content.
        runOnView(bookView -> bookView.showLoading(false));
        // Keys parsed from bookDetail come first, so the "book" and "subsite" values put below
        // always override any keys of the same name in it.
        Map<String, String> queryMap = StringUtils.toMap(bookDetail);
        queryMap.put("book", bookId);
        queryMap.put("subsite", ConfigManager.getInstance().getSubsite());
        // Any failure of the detail request switches the whole page to the error state.
        addSubscription(bookRepository.fetchBookDetail(queryMap)
                .subscribe(
                        detailBean -> runOnView(bookView -> {
                            // showBookDetail runs before showContent, so the page is filled before
                            // the loading state is replaced.
                            bookView.showBookDetail(detailBean);
                            bookView.showContent();
                        }),
                        throwable -> runOnView(bookView -> bookView.showError(throwable, false))
                ));

        // The user info and status requests start alongside the detail request, not after it, so
        // their results may reach the view before or after the detail. The status request is
        // skipped when logged out.
        loadBookUser(bookId);
        loadBookStatus(bookId);
        // The guard carousel also loads without a login check, and loadBookGuards swallows its
        // failure.
        loadBookGuards(bookId);
    }

    /**
     * 书籍守护（封面的守护轮播）
     */
    public void loadBookGuards(String bookId) {
        // The error consumer is empty, so a failed guard request leaves the carousel as it was and
        // does not change the page state.
        addSubscription(bookRepository.getBookGuards(bookId)
                .subscribe(guards -> runOnView(bookView -> bookView.showBookGuard(guards)), throwable -> { }));
    }

    /**
     * 加入书架
     * @param bookId 书籍ID
     */
    public void addFollow(String bookId) {
        // A logged-out user is sent to the login screen and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.startActivity(LoginActivity.class);
            return;
        }
        // The token is read when the request is built, so the shelf entry belongs to whoever is
        // logged in at the moment of the tap.
        addSubscription(bookRepository.addBookshelf(bookId, UserManager.getInstance().getToken())
                .subscribe(
                        result -> {
                            // The server message is shown for every response, whether or not the
                            // add succeeded.
                            ToastUtils.show(result.getHeader().getMessage());
                            // The toast above runs outside runOnView and needs no view. Only the
                            // reload below waits for an attached view.
                            runOnView(new ViewAction<BookView>() {
                                @Override
                                public void run(BookView view) {
                                    // Only a result code of 0 reloads the page. Any other code
                                    // leaves the page as it is, with just the toast.
                                    if (result.getHeader().getResult() == 0) {
                                        view.reload();
                                    }
                                }
                            });
                        },
                        throwable -> ToastUtils.show(throwable.getMessage())
                )
        );
    }

    /**
     * 获取书籍状态
     * @param bookId 书籍ID
     */
    public void loadBookStatus(String bookId) {
        // When logged out there is no request and the view is not told, so the status it shows
        // stays unchanged.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        // The token is read when the request is built. A successful result replaces the status on
        // screen through showBookStatus.
        addSubscription(
                bookRepository.fetchBookStatus(bookId, UserManager.getInstance().getToken())
                        .subscribe(
                                new Consumer<BookSignBean>() {
                                    @Override
                                    public void accept(final BookSignBean signBean) throws Exception {
                                        runOnView(new ViewAction<BookView>() {
                                            @Override
                                            public void run(BookView view) {
                                                view.showBookStatus(signBean);
                                            }
                                        });
                                    }
                                },
                                new Consumer<Throwable>() {
                                    // A failure is ignored, so the last status shown stays on
                                    // screen.
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                    }
                                }
                        )
        );
    }

    /**
     * 上传封面
     */
    public void uploadCover(final String filename) {
        // Same guard as addFollow: without a login the login screen opens and the file is not
        // uploaded.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.startActivity(LoginActivity.class);
            return;
        }

        // The "cover" argument is passed with every upload from this method. A login is required
        // first.
        addSubscription(bookRepository.uploadCover(filename, UserManager.getInstance().getToken(), "cover")
                .subscribe(
                        coverBean -> runOnView(bookView -> bookView.showCover(coverBean)),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }

    /**
     * 获取书籍用户信息
     * @param bookId   书籍ID
     */
    public void loadBookUser(String bookId) {
        // This runs without a login check. Failures are ignored, so the user area keeps what it
        // last showed.
        addSubscription(bookRepository.fetchBookUser(bookId)
                .subscribe(
                        bookUserBean -> runOnView(bookView -> bookView.showBookUser(bookUserBean)),
                        throwable -> { }
                ));
    }
    /**
     * Guests get nothing. For other users the ad repository result is handed to showDetailMap, and
     * errors are ignored.
     */
    public void loadUserTags() {
        // Unlike the account actions, this method checks isGuest rather than isLogin.
        if (UserManager.getInstance().isGuest()) {
            return;
        }
        // loadCoverAd takes no book id, so every book page asks for the same data.
        addSubscription(adRepository.loadCoverAd()
                .subscribe(
                        userTagsMap -> runOnView(bookView -> bookView.showDetailMap (userTagsMap)),
                        throwable -> {}
                ));
    }

    /**
     * 刷新封面图
     */
    public void follow(String filename) {
        // reportQuit is called with the "cover" type. On success the view is switched to its empty
        // state.
        if (UserManager.getInstance().isLogin()) {
            // The token is read at call time. A failure only shows a toast and leaves the view in
            // its current state.
            addSubscription(bookRepository.reportQuit(filename, UserManager.getInstance().getToken(), "cover")
                    .subscribe(data -> runOnView(new ViewAction<BookView>() {
                        @Override
                        public void run(BookView bookView) {
                            bookView.showEmpty();
                        }
                    }), throwable -> ToastUtils.show(throwable.getMessage())));
        } else {
            // Logged out, the login screen opens and reportQuit is not sent.
            Navigator.startActivity(LoginActivity.class);
        }
    }

    /**
     * 获取推荐书籍列表
     * @param bookId 书籍ID
     */
    public void changeSame(String bookId, final VerticalBookAdapter likeAdapter) {
        // No login check is made. The result refills only the adapter passed in and never calls
        // the view, although the refill still waits for an attached view because it runs inside
        // runOnView.
        addSubscription(bookRepository.fetchRecommendBooks(bookId)
                .subscribe(recommendBooks -> runOnView(new ViewAction<BookView>() {
                    @Override
                    public void run(BookView bookView) {
                        // The adapter may be null. setData is only called when the result really
                        // is a List.
                        if (likeAdapter != null && recommendBooks instanceof List) {
                            likeAdapter.setData(recommendBooks);
                        }
                    }
                }), throwable -> ToastUtils.show(throwable.getMessage())));
    }

    /**
     * 点赞书评
     */
    public void likeReview(String bookId, final BookCommentBean.ReviewsBean data, final ImageView like, final TextView zan) {
        // A logged-out user is sent to login. The review bean and both widgets are updated only
        // after the server accepts the like.
        if (UserManager.getInstance().isLogin()) {
            // data.getReview() supplies the review id sent to the server. The bean and both
            // widgets are captured by the success callback and changed there.
            addSubscription(likeApi.likeReview(bookId, data.getReview(), UserManager.getInstance().getToken())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            runOnView(new ViewAction<BookView>() {
                                @Override
                                public void run(BookView view) {
                                    // This toast is inside runOnView, so it is skipped when no
                                    // view is attached. The error toast below is not.
                                    ToastUtils.show("点赞成功");
                                    // zan_count is kept as decimal text, and "12" becomes "13".
                                    // Text that is not a number makes parseInt throw here.
                                    int zan_count = Integer.parseInt(data.getZan_count()) + 1;
                                    data.setZan_count(""+zan_count);
                                    like.setSelected(true);
                                    // The like button is disabled so the same review cannot be
                                    // liked twice from this row.
                                    like.setEnabled(false);
                                    // The bean is updated along with the widgets, so the bean and
                                    // the row it backs agree on the liked state and the count.
                                    data.setIs_zan(true);
                                    zan.setText(data.getZan_count());
                                    // getContext is the Context given to the presenter's
                                    // constructor. It resolves the highlight color for the count
                                    // text.
                                    zan.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            ToastUtils.show(throwable.getMessage());
                        }
                    })
            );
        } else {
            Navigator.startActivity(LoginActivity.class);
        }
    }

    /**
     * 书籍签到
     * @param bookId 书籍ID
     */
    public void signBook(String bookId) {
        // A logged-out user is sent to the login screen and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.startActivity(LoginActivity.class);
            return;
        }
        // The "detail" argument is sent with every sign-in made from this page. The result goes to
        // showSignResult, and a failure only shows a toast.
        addSubscription(bookRepository.signBook(bookId, UserManager.getInstance().getToken(), "detail")
                .subscribe(
                        signBean -> runOnView(bookView -> bookView.showSignResult(signBean)),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }
}
