/*
 * Wraps FollowService for the follow list: recommended books, followed books, signing, deleting
 * and the floating entry. Most methods make one service call, unwrap it with HttpResultFunction
 * and compose RxUtils.applySchedulers. fetchFollowBean instead runs the recommend and follow
 * requests side by side and zips them through FollowBeanCombiner.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.FollowBean;
import com.zentadex.quatetix.network.api.FollowService;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 追书仓库
 */

public class FollowRepository extends BaseRepository {

    /**
     * The user id is passed in here, while fetchFollowBean reads it from ConfigManager.
     */
    public Single<List<BookBean>> fetchFollowList(String user_id) {
        return getService(FollowService.class)
                .getFollowRecommendBooks(user_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Calls signAllBook with no arguments and returns an untyped body.
     */
    public Single<Object> signAllBooks() {
        return getService(FollowService.class)
                .signAllBook()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<List<CollectBookBean>> fetchFollowBooks() {
        return getService(FollowService.class)
                .getFollowBooks()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);

    }

    /**
     * The recommend request uses ConfigManager's user id at call time.
     */
    public Single<FollowBean> fetchFollowBean(int page) {
        // Each source subscribes on Schedulers.io, so the two requests run in parallel. Single.zip
        // emits one FollowBean after both succeed and fails if either fails.
        return Single.zip(
                getService(FollowService.class)
                        .getFollowRecommendBooks(ConfigManager.getInstance().getUserId())
                        .map(new HttpResultFunction<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                getService(FollowService.class)
                        .getFollowBooks()
                        .map(new HttpResultFunction<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                new FollowBeanCombiner(this))
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Calls deleteBooks with the user id moved to the first argument, and passes flag through
     * unchanged.
     */
    public Single<Object> updateFollowStatus(String book_ids, String flag, String user_id) {
        return getService(FollowService.class)
                .deleteBooks(user_id, book_ids, flag)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Calls getFloating, and the body is emitted as a String-keyed map.
     */
    public Single<Map<String, Object>> fetchSignParams() {
        return getService(FollowService.class)
                .getFloating()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
