/*
 * Loads reader rankings for the ranking screen and pushes each result to an LCE list view. On
 * success it calls setData and then showContent. On failure it calls showError with pullToRefresh
 * false. loadRanking chooses one of three repository requests by type and parses the raw JSON body
 * itself, while loadAllContributors receives an already typed list. Both requests are registered
 * with the base presenter, so detaching the view cancels them.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.UserRankBean;
import com.zentadex.quatetix.repository.BookContributionRepository;
import com.zentadex.quatetix.utils.JsonUtils;
import com.google.gson.JsonElement;
import com.quatetix.mvp.lce.MvpLceView;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍活跃 / 贡献 / 连签榜: one ranking of a book's readers, or the contributors of all books.
 */
public class BookActivenessPresenter extends BaseListPresenter<MvpLceView<List<UserRankBean>>> {

    /**
     * One repository instance serves every ranking request made by this presenter.
     */
    private BookContributionRepository rankApi = new BookContributionRepository();

    public BookActivenessPresenter(Context context) {
        super(context);
    }

    /**
     * type 0 活跃榜, 1 贡献榜, any other value 连签榜. The body is a list of UserRankBean.
     */
    public void loadRanking(String bookId, int type) {
        Single<JsonElement> request;
        // Only 0 and 1 are matched exactly, so type 2 and type -1 both fall through to the 连签
        // ranking.
        if (type == 0) {
            request = rankApi.getActivityRanking(bookId);
        } else if (type == 1) {
            request = rankApi.getContributionRanking(bookId);
        } else {
            request = rankApi.getContinueSignRanking(bookId);
        }
        addSubscription(request
                .subscribe(body -> runOnView(view -> {
                    // A null body, or a body that is not a JSON array such as an object, gives
                    // null here. The next check turns that null into an empty list, so the view
                    // shows empty content instead of an error.
                    List<UserRankBean> users = body != null && body.isJsonArray()
                            ? JsonUtils.fromJsonArray(body.toString(), UserRankBean.class) : null;
                    if (users == null) {
                        users = new ArrayList<>();
                    }
                    view.setData(users);
                    view.showContent();
                }), throwable -> runOnView(view -> view.showError(throwable, false))));
    }

    /**
     * 全站贡献榜: contributors over every book.
     */
    public void loadAllContributors() {
        addSubscription(rankApi.getAllContributors()
                .subscribe(users -> runOnView(view -> {
                    view.setData(users);
                    view.showContent();
                }), throwable -> runOnView(view -> view.showError(throwable, false))));
    }
}
