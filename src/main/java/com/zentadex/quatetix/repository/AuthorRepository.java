/*
 * Asks the server whether a user is an author, and creates an author profile. Each call builds an
 * AuthorService through the base class and unwraps the HttpResult envelope with
 * HttpResultFunction, so a non-zero header result reaches the subscriber as a RuntimeException.
 * Each then composes RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.network.api.AuthorService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

public class AuthorRepository extends BaseRepository {

    /**
     * 判断用户是否是作者
     *
     * @param userId
     * @return
     */
    public Single<Boolean> getIsAuthor(String userId) {
        return createService(AuthorService.class)
                .getIsAuthor(userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 创建作者信息
     *
     * @param userId
     * @param authorName
     * @param AuthorDescription
     * @param avatar
     * @return
     */
    public Single<Boolean> createAuthor(String userId, String authorName, String AuthorDescription, String avatar) {
        return createService(AuthorService.class)
                .createAuthor(userId, authorName, AuthorDescription, avatar)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


}
