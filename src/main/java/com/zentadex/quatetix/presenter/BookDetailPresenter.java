/*
 * Drives an audio book's detail screen. loadBookDetail fetches the detail and keeps it and the
 * book id in fields, shows the detail, then turns the chapter list into player Track objects for
 * onTracksLoaded. loadBookUser fetches the signed-in user's data for the book alongside that
 * chain. The buy calls, updateSubscribe and loadNextTracks reuse the kept id and detail, so
 * loadBookDetail has to run first. The remaining methods send reading time, progress, shelf adds
 * and quits straight to the repositories, and every request's Disposable goes to addSubscription.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.view.AudioPlayerView;
import com.zentadex.quatetix.repository.BookDetailRepository;
import com.zentadex.quatetix.repository.ListenBookRepository;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.StoryReadRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookDetailPresenter extends BaseListPresenter<AudioPlayerView> {
    private BookDetailRepository bookDetailApi = new BookDetailRepository();
    private ReadRepository chapterListApi = new ReadRepository();
    private StoryReadRepository storyReadRepository = new StoryReadRepository();
    private ListenBookRepository listenBookApi = new ListenBookRepository();

    /**
     * Set only by loadBookDetail; purchaseAlbum, purchaseTrack and updateSubscribe send it, so
     * they must run after it.
     */
    private String bookId;
    /**
     * The last detail shown; loadNextTracks builds the tracks from it.
     */
    private BookDetailBean bookDetail;

    public BookDetailPresenter(Context context) {
        super(context);
    }

    /**
     * Keys from params are copied first, so a "book" or "subsite" key in params is replaced by the
     * bookId argument and the configured subsite.
     */
    public void loadBookDetail(String bookId, String params) {
        this.bookId = bookId;
        Map<String, Object> queryMap = StringUtils.toMap(params);
        queryMap.put("book", bookId);
        queryMap.put("subsite", ConfigManager.getInstance().getSubsite());

        // The detail is shown before the chapter list request starts; an error in either request
        // is shown as a toast, and tracks never arrive after a failed detail.
        Disposable subscription = bookDetailApi.getBookDetail(queryMap)
                .flatMap(bookDetail -> {
                    this.bookDetail = bookDetail;
                    runOnView(view -> view.showBookDetail(bookDetail));
                    // The kept detail supplies the book name, cover and author for every track
                    // that buildTracks makes.
                    return buildTracks(bookId, bookDetail);
                })
                .subscribe(tracks -> runOnView(view -> view.onTracksLoaded(tracks)), throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });

        addSubscription(subscription);
        // Starts right away, alongside the detail chain and not after it; it does nothing when no
        // user is signed in.
        loadBookUser(bookId);
    }

    /**
     * Buys the whole book; end is not sent.
     */
    public void purchaseAlbum(Long end) {
        // A signed-out user is sent to LoginActivity and no purchase request is made;
        // purchaseTrack and updateSubscribe open with the same guard.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.start(LoginActivity.class);
            return;
        }

        Disposable subscription = chapterListApi.subscribeBook2(bookId)
                .subscribe(s -> runOnView(view -> {
                    // A successful purchase only switches the view to its audio loading state
                    // here.
                    view.showAudioLoading();
                }), throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });


        addSubscription(subscription);
    }

    public void loadBookUser(String book) {
        // Unlike the buy methods, this does not send a signed-out user to login; it just returns,
        // and its request errors are dropped.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        Disposable subscription = bookDetailApi.getBookUser(book, UserManager.getInstance().getUserId())
                .subscribe(bean -> runOnLoaded(view -> {
                    view.showBookUser(bean);
                }), throwable -> {
                });

        addSubscription(subscription);
    }

    /**
     * Makes one Track per chapter in server order, so a track's order position is its list index:
     * the third chapter gets 2. The user id is read when buildTracks is called, not when the
     * Single runs, and bookDetail.getBookinfo() must be non-null.
     */
    public Single<List<Track>> buildTracks(final String bookId, final BookDetailBean bookDetail){
        String userId = UserManager.getInstance().getUserId();

        return  chapterListApi.getChapterList(bookId, userId)
                .map(chapters -> {
                    List<Track> tracks = new ArrayList<>();
                    for(int i = 0; i < chapters.size(); i++){
                        ChapterListBean chapter = chapters.get(i);
                        // 设置bookid
                        chapter.setBookId(bookId);

                        Track track = new Track();
                        track.setBookId(bookId);
                        track.setBookName(bookDetail.getBookinfo().getV_book());
                        track.setBookCover(bookDetail.getBookinfo().getCover_img_url());
                        track.setAuthorName(bookDetail.getBookinfo().getPenname());
                        track.setDataId(chapter.getChapter());
                        track.setOrderPositon(i);
                        track.setTrackTitle(chapter.getV_chapter());
                        // Only an isvip of exactly 1 marks the track as VIP; 0 or any other value
                        // leaves it off.
                        track.setVip(chapter.getIsvip() == 1);
                        track.setVisitCount(chapter.getVisitbuy());
                        track.setDuration(chapter.getDuration());
                        // The server sends the play address only for chapters the listener may
                        // hear; a locked chapter keeps none.
                        track.setDownloadUrl(chapter.getDownloadUrl());
                        tracks.add(track);
                    }

                    // An empty chapter list gives an empty track list, not an error.
                    return tracks;
                }).compose(RxUtils::applySchedulers);
    }

    public void reportChapterRead(String bookId, Long chapterSeq) {
        // Success and failure are both ignored, and the view is never touched.
        Disposable subscription = chapterListApi.reportReadTime(bookId, chapterSeq, UserManager.getInstance().getUserId())
                .subscribe(s -> {
                }, throwable -> {

                });

        addSubscription(subscription);
    }

    public void purchaseTrack(Long chapterSeq) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.start(LoginActivity.class);
            return;
        }

        // Buys the chapter chapterSeq in the book kept by loadBookDetail; on success the view
        // shows audio loading, as it does after an album purchase.
        Disposable subscription = chapterListApi.subscribeChapter2(bookId, chapterSeq)
                .subscribe(s -> runOnView(view -> {
                    view.showAudioLoading();
                }), throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });

        addSubscription(subscription);
    }

    /**
     * 追书（加入书架）; the server's message is shown either way.
     */
    public void addBookshelf(String bookId) {
        // Sends the user token rather than the user id, and does not check login first.
        Disposable subscription = bookDetailApi.addBookshelf(bookId, UserManager.getInstance().getToken())
                .subscribe(result -> ToastUtils.showToast(result.getHeader().getMessage()),
                        throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(subscription);
    }

    public void saveReadRecord(String bookId, Long chapterSeq) {
        // Progress is saved silently: the success callback does nothing with the view, and errors
        // are dropped.
        Disposable subscription = chapterListApi.saveProgress(bookId, chapterSeq)
                .subscribe(s -> runOnView(view -> {
                }), throwable -> {

                });

        addSubscription(subscription);
    }

    public void quitRead(String bookId){
        // Reports the quit with the fixed type "read-quit"; on success the view switches to its
        // empty audio state.
        Disposable subscription = bookDetailApi.reportQuit(bookId, UserManager.getInstance().getUserId(), "read-quit")
                .subscribe(o -> runOnView(view -> {
                    view.showAudioEmpty();
                }), throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });

        addSubscription(subscription);
    }

    public void updateSubscribe(boolean autoSubscribe){
        if (!UserManager.getInstance().isLogin()) {
            Navigator.start(LoginActivity.class);
            return;
        }

        // The flag is sent as an int: true becomes 1 and false becomes 0. Success changes nothing
        // locally; only a failure shows, as a toast.
        Disposable subscription = chapterListApi.setAutoSubscribe(bookId, autoSubscribe ? 1 : 0)
                .subscribe(o -> {
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });

        addSubscription(subscription);
    }

    /**
     * Builds the track list again from the last detail, so bought chapters show their new state.
     * Nothing happens before loadBookDetail has shown a detail.
     */
    public void loadNextTracks() {
        if (bookDetail == null) {
            return;
        }
        // Reuses the book id and detail from the last load; failures here are dropped, unlike in
        // loadBookDetail.
        Disposable subscription = buildTracks(bookId, bookDetail)
                .subscribe(tracks -> runOnView(view -> view.onTracksLoaded(tracks)), throwable -> {
                });

        addSubscription(subscription);
    }
}
