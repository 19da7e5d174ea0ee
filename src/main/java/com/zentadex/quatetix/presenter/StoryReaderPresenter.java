/*
 * Serves the story reader screen: book detail and the user's status for it, the chapter catalog,
 * chapter text, paragraph-comment ids, chapter comments, seal checks, posting a chapter comment,
 * adding to the bookshelf, and reporting progress and exit. Four repositories are created in the
 * constructor, and every request registers its subscription with addSubscription. loadBookDetail
 * also starts loadBookStatus, so opening a book sends both requests at once. Catalog and
 * chapter-text failures show the view's load error. Detail, status, comment ids, chapter comments
 * and progress drop their failures, and the remaining actions show a toast.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.StoryReadRepository;
import com.zentadex.quatetix.repository.BookCommentRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.BookDetailRepository;
import com.zentadex.quatetix.presenter.view.ChapterView;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class StoryReaderPresenter extends BaseListPresenter<ChapterView> {

    /**
     * bookApi handles the detail, status, bookshelf and quit-report requests.
     */
    private BookDetailRepository bookApi;
    /**
     * readRepository handles the catalog, progress report, paragraph-comment ids and seal check.
     */
    private ReadRepository readRepository;
    /**
     * contentApi handles chapter text and chapter comments.
     */
    private StoryReadRepository contentApi;
    /**
     * commentRepository is used only by sendComment.
     */
    private BookCommentRepository commentRepository;

    public StoryReaderPresenter(Context context) {
        super(context);
        bookApi = new BookDetailRepository();
        readRepository = new ReadRepository();
        contentApi = new StoryReadRepository();
        commentRepository = new BookCommentRepository();
    }

    /**
     * Returns at once. The detail and the status arrive later through showBookDetail and
     * showBookStatus, in whichever order the requests finish.
     */
    public void loadBookDetail(final String book, String more) {
        // "book", "subsite" and "from"=reader are put after parsing, so they override the same
        // keys in more.
        Map<String, String> queryMap = StringUtils.toMap(more);
        queryMap.put("book", book);
        // subsite is read from ConfigManager at call time, so each detail request carries the
        // current configuration's subsite.
        queryMap.put("subsite", ConfigManager.getInstance().getSubsite());
        queryMap.put("from", "reader");
        // Detail failures are ignored here, so the reader stays open without book info.
        addSubscription(bookApi.fetchBookDetail(queryMap)
                .subscribe(
                        bookDetailBean -> runOnView(new ViewAction<ChapterView>() {
                            @Override
                            public void run(ChapterView view) {
                                view.showBookDetail(bookDetailBean);
                            }
                        }),
                        throwable -> { }
                ));
        // The status request starts alongside the detail request, not after it, and is skipped
        // when logged out.
        loadBookStatus(book);
    }

    /**
     * Unlike loadBookStatus, this also runs when logged out, using an empty token.
     */
    public void loadChapterCatalog(final String book) {
        String name = UserManager.getInstance().getToken();
        // A null or empty token becomes "", so the catalog request always carries a string.
        final String token = StringUtils.isEmpty(name) ? "" : name;
        // bookId is stamped onto the chapters before showChapterList receives them. A failure shows
        // the reader's load error instead of an error screen.
        addSubscription(
                readRepository.fetchChapters(book, token)
                        .doOnSuccess(new ReaderBookIdSetter(this, book))
                        .compose(RxUtils::applySchedulers)
                        // 线程中运行
                        .subscribe(
                                chapterList -> runOnDataView(chapterView -> chapterView.showChapterList(chapterList)),
                                throwable -> runOnView(chapterView -> chapterView.showLoadError())
                        ));
    }

    /**
     * When logged out there is no request and the view is not told.
     */
    public void loadBookStatus(String book) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        // The status is delivered through runOnDataView, like the catalog, while the other results
        // here use runOnView.
        addSubscription(
                bookApi.fetchBookStatus(book, UserManager.getInstance().getToken())
                        .subscribe(
                                bookSignBean -> runOnDataView(chapterView -> chapterView.showBookStatus(bookSignBean)),
                                throwable -> { }
                        )
        );
    }

    public void saveProgress(String bookId, Long chapter) {
        // Progress reporting is fire-and-forget. Success and failure are both dropped, and there
        // is no login check.
        addSubscription(readRepository.reportProgress(bookId, chapter, UserManager.getInstance().getToken())
                .subscribe(o -> {}, throwable -> {}));
    }

    /***
     * 加载章节内容
     * @param bookId
     * @param chapterId
     */
    public void loadChapterContent(String bookId, Long chapterId) {
        // This is the one request here that sets its schedulers explicitly: I/O for the fetch and
        // the main thread for delivery.
        addSubscription(contentApi.fetchChapterContent(bookId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 回主线程
                .subscribe(
                        chapterContentBean -> runOnView(chapterView -> chapterView.showChapter(chapterContentBean)),
                        throwable -> runOnView(chapterView -> chapterView.showLoadError())
                ));
    }

    /***
     * 删除的评论ID列表
     * @param bookId
     * @param chapterId
     */
    public void loadChapterPage(String bookId, Long chapterId) {
        // The id list is handed to showDeletedIds. Failures are ignored.
        addSubscription(readRepository.getParagraphCommentIds(bookId, chapterId)
                .subscribe(reviewEntityList -> runOnView(chapterView -> chapterView.showDeletedIds(reviewEntityList)),
                        throwable -> { }
                ));
    }

    /***
     * 单章整体评论
     * @param bookId
     * @param chapterId
     */
    public void loadChapterInfo(String bookId, Long chapterId) {
        // Failures are ignored, so the chapter shows no story comments rather than an error.
        addSubscription(contentApi.fetchStoryComments(bookId, chapterId)
                .subscribe(
                        list -> runOnView(chapterView -> chapterView.showStoryComments(list)),
                        throwable -> { }
                ));
    }

    /***
     * 章节是否被封印
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * @param chapterKey 密钥
     */
    public void checkChapterSeal(String bookId, Long chapterId, final String chapterKey) {
        // Only a count of 0 lets the chapter be retried. Any other count shows a toast saying the
        // earlier sealed chapters must be opened first.
        addSubscription(
                readRepository.checkSeal(bookId, chapterId, chapterKey)
                        .subscribe(
                                count -> runOnView(chapterView -> {
                                    // Both branches run inside runOnView, so the toast for a
                                    // nonzero count is raised there too, while a request failure
                                    // shows its toast directly.
                                    if (count == 0) {
                                        chapterView.showRetry();
                                    } else {
                                        ToastUtils.show("需先解前面被封印章节");
                                    }
                                }),
                                throwable -> ToastUtils.show(throwable.getMessage())
                        ));
    }

    /***
     * 发表整体评论
     * @param bookId
     * @param chapterId
     * @param content
     */
    public void sendComment(String bookId, Long chapterId, String content) {
        // The comment is tied only to bookId and chapterId, with no paragraph or type, which makes
        // it a comment on the whole chapter.
        String token = UserManager.getInstance().getToken();
        // The token is sent as it is, with no login check. On success the view is told through
        // reloadChapter.
        addSubscription(commentRepository.postComment(bookId, chapterId, content, token)
                .subscribe(
                        data -> runOnView(chapterView -> chapterView.reloadChapter()),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }

    /***
     * 追书（加入书架）
     * @param bookId
     */
    public void buyBook(String bookId) {
        // Success shows the message from the response header, not fixed text, so the user reads
        // the server's own wording.
        addSubscription(bookApi.addBookshelf(bookId, UserManager.getInstance().getToken())
                .subscribe(
                        result -> ToastUtils.show(result.getHeader().getMessage()),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }

    /***
     * 阅读退出， 上传阅读信息
     * @param bookId
     */
    public void reportReadQuit(String bookId) {
        // reportQuit is called with the "read-quit" type. Success clears the chapters through
        // showEmptyChapters.
        String token = UserManager.getInstance().getToken();
        // Unlike saveProgress, a failure here is shown as a toast.
        addSubscription(
                bookApi.reportQuit(bookId, token, "read-quit")
                        .subscribe(
                                data -> runOnView(chapterView -> chapterView.showEmptyChapters()),
                                throwable -> ToastUtils.show(throwable.getMessage())
                        ));
    }
}
