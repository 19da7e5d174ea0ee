/*
 * Drives a bookshelf screen for a BookSignView, mixing a local collect list from BookRepository
 * with server calls through FollowRepository, BookDetailRepository and AdRepository. syncCollects
 * merges the server's follow list with local read state, saves it, then rereads it through
 * loadReadRecords, which toggleTop also calls after restamping a book. signIn, loadBookDetail,
 * unfollowBook and deleteCollects first check UserManager's login state and open LoginActivity
 * instead of sending a request when logged out. loadSignStatus, loadCollectStatus and
 * loadBookshelf run without that check.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.AdRepository;
import com.zentadex.quatetix.repository.BookDetailRepository;
import com.zentadex.quatetix.repository.FollowRepository;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.view.BookSignView;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectBookPresenter extends BasePresenter<BookSignView> {

    private FollowRepository followRepository;
    private BookDetailRepository collectBookApi;
    private AdRepository adRepository;

    public CollectBookPresenter(Context context) {
        super(context);
        followRepository = new FollowRepository();
        collectBookApi=new BookDetailRepository();
        adRepository=new AdRepository();
    }

    /**
     * On failure showFloatingPicture(null) is still sent, so the view always gets a call and has to
     * accept null.
     */
    public void loadSignStatus() {
        addSubscription(
                followRepository.fetchSignParams()
                        .subscribe(data -> runOnView(view -> {
                            view.showFloatingPicture(data);
                        }), e -> {
                            runOnView(view -> {
                                view.showFloatingPicture(null);
                            });
                        })
        );
    }

    public void loadReadRecords() {
        List<CollectBookBean> collectList = BookRepository.getInstance().getCollectBooks();
        // The login check runs inside the view callback: a logged-out user is shown an empty list,
        // a logged-in user the stored list unchanged.
        runOnView(view -> {
            if (!UserManager.getInstance().isLogin()) {
                // clear empties the same list object that getCollectBooks returned before it is
                // handed to the view.
                collectList.clear();
                view.showCollectBooks(collectList);
                return;
            }
            view.showCollectBooks(collectList);
        });
    }

    public void syncCollects() {
        // The local list is read once, before the request, and serves as the reference for the
        // merge below.
        final List<CollectBookBean> collectList = BookRepository.getInstance().getCollectBooks();
        addSubscription(followRepository.fetchFollowBooks()
                .map(data -> {
                    // The server list is copied into a new list, but its items are the same
                    // objects, and the loop sets flags on them directly.
                    List<CollectBookBean> newData = new ArrayList<>(data);
                    for (CollectBookBean input : newData) {
                        // Each server book is looked up by id in the local list; the first match
                        // ends the inner loop.
                        for (int i = 0; i < collectList.size(); i++) {
                            CollectBookBean current = collectList.get(i);
                            if (input.getBook().equals(current.getBook())) {//数据匹配
                                // A book stays flagged once flagged locally, or becomes flagged
                                // when the server time is newer: local 100 and server 120 gives
                                // true, while local 100 and server 100 with no local flag gives
                                // false.
                                if (current.getIsUpdate() || input.getUpdate_time() > current.getUpdate_time()) {//已经是更新状态了
                                    input.setIsUpdate(true);
                                } else {
                                    input.setIsUpdate(false);
                                }
                                // The local last-read value replaces whatever the server item
                                // carried.
                                input.setLastRead(current.getLastRead());
                                break;
                            }

                            // This stamp sits inside the inner loop after the match check, so it
                            // is set only on passes over non-matching local entries; a book
                            // matching the first local entry keeps its copied value, and with an
                            // empty local list no stamp is set.
                            if (input.getLastRead() == null) {
                                String temp = DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                                input.setLastRead(temp);
                            }
                        }
                    }
                    return newData;
                }).doOnSuccess(newData -> {
                    // The merged list is saved before the view is refreshed, so loadReadRecords
                    // reads the new data.
                    BookRepository.getInstance().saveCollectBooks(newData);
                })
                .compose(RxUtils::applySchedulers)
                .subscribe(newData -> {
                    // loadReadRecords reads the list saved in doOnSuccess, so the view gets the
                    // merged data before showContent.
                    loadReadRecords();
                    runOnView(view -> {
                        view.showContent();
                    });
                }, e -> {
                    // When logged out, a sync failure is dropped without showing an error state.
                    if (!UserManager.getInstance().isLogin()) {
                        return;
                    }

                    runOnView(view -> {
                        view.showError(e, false);
                    });
                })
        );
    }

    public void signIn() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        // After all books are signed, a fixed toast confirms it and the view gets
        // showCollectLoading.
        addSubscription(
                followRepository.signAllBooks()
                        .subscribe(data -> runOnView(view -> {
                            ToastUtils.showToast("签到成功！");
                            view.showCollectLoading();

                        }), e -> {
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }

    public void loadCollectStatus() {
        // A failed status fetch is ignored, and loadBannerAd is then not called.
        addSubscription(
                adRepository.fetchCollectStatus()
                        .subscribe(data -> {
                                    runOnView(view -> {
                                        view.loadBannerAd(data);
                                    });
                                }, e -> {
                                })
        );
    }

    public void loadBookshelf() {
        // Uses the ConfigManager token, while the login-checked methods below use the UserManager
        // token.
        addSubscription(
                followRepository.fetchFollowList(ConfigManager.getInstance().getToken())
                        .subscribe(data -> runOnView(view -> {
                            view.showRecommend(data);
                        }), e -> {
                        })
        );
    }

    public void loadBookDetail(CollectBookBean collectBook) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }

        String token = UserManager.getInstance().getToken();
        // The fixed source value "collection" is sent with the book id; success passes both the
        // detail and the original book to onSignSuccess.
        addSubscription(collectBookApi
                .fetchBookDetail(collectBook.getBook(), token, "collection")
                .subscribe(data -> runOnView(view -> {
                    view.onSignSuccess(data, collectBook);
                }), e -> {
                    ToastUtils.showToast(e.getMessage());
                })
        );


    }

    /**
     * A single book is sent with status "N". deleteCollects sends "Y" for its list.
     */
    public void unfollowBook(CollectBookBean collectBook) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        addSubscription(
                followRepository.updateFollowStatus(collectBook.getBook(), "N", UserManager.getInstance().getToken())
                        .subscribe(data -> {
                            runOnView(view -> {
                                view.onDeleteSuccess(collectBook);
                            });
                        }, e -> {
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }

    public void deleteCollects(List<CollectBookBean> collectList) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        // The ids are joined with commas in list order: books a, b and c give "a,b,c". With an
        // empty list the request still goes out with no ids.
        String idList = "";
        for (CollectBookBean collectBook : collectList) {
            if (StringUtils.isEmpty(idList)) {
                idList = collectBook.getBook();
            } else {
                idList = idList + "," + collectBook.getBook();
            }
        }
        addSubscription(
                followRepository.updateFollowStatus(idList, "Y", UserManager.getInstance().getToken())
                        .subscribe(data -> {
                            runOnView(view -> {
                                // Success calls showCollectEmpty no matter how many books were in
                                // the list.
                                view.showCollectEmpty();
                            });
                        }, e -> {
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }

    /**
     * The shelf is listed newest collect time first, so stamping the book with the current time
     * moves it to the top; the list is then shown again.
     */
    public void toggleTop(CollectBookBean collectBook) {
        // Seconds since the epoch, cast to int; the book is saved locally only, and no server
        // request is made.
        collectBook.setCollectTime((int) (System.currentTimeMillis() / 1000));
        BookRepository.getInstance().saveCollectBook(collectBook);
        loadReadRecords();
    }

}
