/*
 * Fetches the chapter list of a book with the current user's token and shows it in a
 * load-content-error view. The loading state is shown before the request. Each result passes
 * through a ChapterListBookIdSetter built with this presenter and the book id, then through
 * RxUtils.applySchedulers, and only then do the data and content state, or the error, reach the
 * view.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public class ChapterListPresenter extends BasePresenter<MvpLceView<List<ChapterListBean>>> {

    private ReadRepository readRepository;

    public ChapterListPresenter(Context context) {
        super(context);
        readRepository = new ReadRepository();
    }

    public void loadChapterList(final String book) {
        // The token is read from UserManager at call time. One that StringUtils.isEmpty flags is
        // sent as an empty string.
        String name = UserManager.getInstance().getToken();
        final String token = StringUtils.isEmpty(name) ? "" : name;

        // Loading is shown on every call, because the request takes only the book and token, with
        // no page.
        runOnView(mvpLceView -> mvpLceView.showLoading(false));
        addSubscription(
                readRepository.fetchChapters(book, token)
                        .doOnSuccess(new ChapterListBookIdSetter(this, book))
                        .compose(RxUtils::applySchedulers)
                        // 线程中运行
                        .subscribe(
                                list -> runOnView(mvpLceView -> {
                                    // The list is set before showContent.
                                    mvpLceView.setData(list);
                                    mvpLceView.showContent();
                                }),
                                throwable -> runOnView(mvpLceView -> mvpLceView.showError(throwable, false))
                        ));
    }
}
