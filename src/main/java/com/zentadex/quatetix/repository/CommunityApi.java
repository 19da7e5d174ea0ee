/*
 * Wraps CommunityService for the community pages: the paged index, a subject's comments, and the
 * actions on comments and replies. Every method builds its Single from getService, maps the reply
 * through HttpResultFunction and composes RxUtils.applySchedulers. The action methods return a
 * plain Object, so success means only that the Single completed.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.CommunityBean;
import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.network.api.CommunityService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.Map;

/**
 * 社区
 */
public class CommunityApi extends BaseRepository {

    /**
     * 社区首页，className 为空时取第一个分类
     */
    public Single<CommunityBean> getCommunityIndex(String className, int page) {
        return getService(CommunityService.class)
                .getCommunityIndex(className, page)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Comments are picked by subject and type; userId, unionId and page are forwarded as they
     * stand.
     */
    public Single<CommunityDetailBean> getComments(String subject, String type, String userId, String unionId, int page) {
        return getService(CommunityService.class)
                .getComments(subject, type, userId, unionId, page)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The caller chooses the query keys; this method adds none and checks none, and the same holds
     * for addReply.
     */
    public Single<Object> deleteComment(Map<String, String> query) {
        return getService(CommunityService.class)
                .deleteComment(query)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * A reply is named by replyOne here and in deleteReply, while setEssence marks a comment by
     * cid.
     */
    public Single<Object> likeReply(String subject, String replyOne, String userId) {
        return getService(CommunityService.class)
                .likeReply(subject, replyOne, userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 设为精华
     */
    public Single<Object> setEssence(String cid, String userId) {
        return getService(CommunityService.class)
                .setEssence(cid, userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<Object> deleteReply(String replyOne, String userId) {
        return getService(CommunityService.class)
                .deleteReply(replyOne, userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<Object> addReply(Map<String, String> queryMap) {
        return getService(CommunityService.class)
                .addReply(queryMap)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 禁言
     */
    public Single<Object> banUser(String uid, String srid) {
        return getService(CommunityService.class)
                .banUser(uid, srid)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * url 为置顶或取消置顶的接口路径
     */
    public Single<Object> setReviewTop(String url, String subject, String userId) {
        // Like setBookFinish in BookManageApi, one method serves both setting and clearing the
        // top; url picks the endpoint.
        return getService(CommunityService.class)
                .setReviewTop(url, subject, userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
