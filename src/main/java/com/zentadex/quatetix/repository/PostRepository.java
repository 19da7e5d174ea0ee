/*
 * Submits comments, image uploads, post replies and community posts through PostService. Each
 * method takes a prebuilt okhttp3 RequestBody, so building and encoding the body is the caller's
 * job. Each emits a plain Object after HttpResultFunction and RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.network.api.PostService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import okhttp3.RequestBody;

public class PostRepository extends BaseRepository {
    public Single<Object> addBookComment(RequestBody body) {
        return createService(PostService.class)
                .addBookComment(body)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * uploadImages2 and addPostReply2 call the unsuffixed service methods uploadImages and
     * addPostReply. The suffix exists only on the repository side.
     */
    public Single<Object> uploadImages2(RequestBody body) {
        return createService(PostService.class)
                .uploadImages(body)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<Object> addPostReply2(RequestBody body) {
        return createService(PostService.class)
                .addPostReply(body)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<Object> addCommunityPost(RequestBody body) {
        return createService(PostService.class)
                .addCommunityPost(body)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
