/*
 * Covers the messaging requests of MessageService: message lists and their paged details, replies,
 * guild operations, and private letters. Every method is one request mapped through
 * HttpResultFunction and composed with RxUtils.applySchedulers. Write calls (replies, guild
 * operations and letters) emit a plain Object and carry no typed payload. No state is kept between
 * calls.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.LetterMessageBean;
import com.zentadex.quatetix.model.bean.MyMessageBean;
import com.zentadex.quatetix.model.bean.MyMessageDetailBean;
import com.zentadex.quatetix.network.api.MessageService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class MessageRepository extends BaseRepository {
    public Single<List<MyMessageBean>> getMessageList(String userId) {
        return createService(MessageService.class)
                .getMessageList(userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Page, order and type are forwarded unchanged, so callers must supply values the service
     * accepts.
     */
    public Single<List<MyMessageDetailBean>> getMyMessageDetailList(String userContId, int page, String orderBy, String type) {
        return createService(MessageService.class)
                .getMyMessageDetailList(userContId, page, orderBy, type)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * userId is passed separately from the map, which carries the remaining reply fields.
     */
    public Single<Object> addReply(String userId, Map<String, String> body) {
        return createService(MessageService.class)
                .addReply(userId, body)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Only a map is sent, so the operation to perform is expressed entirely by its entries.
     */
    public Single<Object> guildOperation(Map<String, String> body) {
        return createService(MessageService.class)
                .guildOperation(body)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Lists letters for the given user, page and type, forwarding all three unchanged.
     */
    public Single<List<LetterMessageBean>> getLetterMessageList(String loginUserContid, int page, String type) {
        return createService(MessageService.class)
                .getLetterMessageList(loginUserContid, page, type)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Sends the content together with the sender and recipient ids in one request.
     */
    public Single<Object> addLetterMessage(String userContId, String content, String destUserId) {
        return createService(MessageService.class)
                .addLetterMessage(userContId, content, destUserId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
