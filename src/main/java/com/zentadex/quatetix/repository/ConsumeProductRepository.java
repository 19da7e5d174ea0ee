/*
 * Wraps the consumable-product endpoints of ConsumeProductService as RxJava Singles: guard
 * products and orders, reward gifts, recommend counts, emergency-rescue ranks and votes, ranking
 * lists, product lists and purchase records. Most methods make one service call, map it through
 * HttpResultFunction into the declared result type and compose RxUtils.applySchedulers, so callers
 * subscribe to a ready value. The two order-creating methods read raw JSON and apply their own
 * header check. buyGuard lets one non-zero result code through as a value. Methods that need the
 * user id either take it as a parameter or read it from UserManager at call time.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.model.bean.BookEmgUserBean;
import com.zentadex.quatetix.model.bean.BookRankUserBean;
import com.zentadex.quatetix.model.bean.GuardProductBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.RewardProductBean;
import com.zentadex.quatetix.network.api.ConsumeProductService;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * 消费型产品
 */
public class ConsumeProductRepository extends BaseRepository {

    /**
     * 获取守护产品列表
     *
     * @param book_id
     * @param parameters
     * @return
     */
    public Single<List<GuardProductBean>> fetchGuardProducts(String book_id, Map<String, String> parameters) {
        // The caller's parameters map goes to getGuardProducts together with the book id, and
        // HttpResultFunction turns the response into the guard product list.
        return getService(ConsumeProductService.class)
                .getGuardProducts(book_id, parameters)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取用户推荐票数
     *
     * @param book_id
     * @return
     */
    public Single<String> fetchUserRecommendCount(String book_id) {
        // The recommend count is emitted as the String the service returns, not as a number, so
        // callers parse it before doing arithmetic.
        return getService(ConsumeProductService.class)
                .getUserRecommendCount(book_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取打赏礼物列表
     *
     * @param book_id
     * @return
     */
    public Single<List<RewardProductBean>> fetchBookWithParams(String book_id, Map<String, String> parameters) {
        // Fetches the reward gift list for the book, passing the caller's extra query parameters
        // through unchanged.
        return getService(ConsumeProductService.class)
                .getRewardProducts(book_id, parameters)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 紧急救援榜
     *
     * @param book_id
     * @return
     */
    public Single<BookRankUserBean> fetchBookDetail(String book_id) {
        // Calls getEmgRankInfo, so the Single carries the rescue ranking for the book in the same
        // BookRankUserBean shape that fetchSubsiteBook returns.
        return getService(ConsumeProductService.class)
                .getEmgRankInfo(book_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 紧急救援用户信息
     *
     * @param bookId
     * @return
     */
    public Single<BookEmgUserBean> fetchBookInfo(String bookId) {
        // Calls getEmgUserInfo for the book, and the bean holds the rescue user info.
        return getService(ConsumeProductService.class)
                .getEmgUserInfo(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取守护订单
     *
     * @param bookId
     * @param guardType
     * @param num
     * @param payWay
     * @param type
     * @return
     */
    public Single<JsonObject> createOrder(String bookId, String guardType, String num, String payWay, String type) {
        // Reads raw JSON instead of a typed result because the body may be either an object or a
        // bare order string. The order is the logged-in user's; type is not sent.
        return getService(ConsumeProductService.class).getGuardOrder(UserManager.getInstance().getUserId(), guardType, bookId, num, payWay)
                .map(jsonObject -> {
                    // A non-zero header result fails the Single, using the server's header message
                    // as the RuntimeException text, so only result 0 reaches the body.
                    if (jsonObject.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(jsonObject.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        JsonElement bodyJson = jsonObject.get("body");
                        // An object body is passed through unchanged, whatever fields it holds.
                        if (bodyJson.isJsonObject()) {
                            return bodyJson.getAsJsonObject();
                        } else {
                            // A string body is wrapped as a one-field object, so the Single still
                            // emits a JsonObject: body "X1" becomes {"order":"X1"}.
                            String b = jsonObject.get("body").getAsString();
                            JsonObject body = new JsonObject();
                            body.addProperty("order", b);
                            // An empty body string fails the Single instead of emitting an order
                            // with an empty value.
                            if (!StringUtils.isEmpty(b)) {
                                return body;
                            } else {
                                throw new RuntimeException("数据异常");
                            }
                        }
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取排行榜
     *
     * @param bookId
     * @param type
     * @return
     */
    public Single<BookRankUserBean> fetchSubsiteBook(String bookId, String type) {
        // The type argument selects which ranking getTopRankInfo returns for the book.
        return getService(ConsumeProductService.class)
                .getTopRankInfo(bookId, type)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * 打赏
     *
     * @param userId
     * @param bookId
     * @param giftId
     * @param num
     * @param giftType
     * @return
     */
    public Single<HttpResult<Object>> rewardBook(String bookId, String giftId, String num, String userId, String giftType) {
        // No HttpResultFunction is applied here, so the caller gets the whole HttpResult with its
        // header and must check the result code itself. The user id moves from fourth parameter to
        // first argument for goReward.
        return getService(ConsumeProductService.class)
                .goReward(userId, bookId, giftId, num, giftType)
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 购买守护
     *
     * @param bookId
     * @param guardType
     * @param num
     * @param pageFrom
     * @return
     */
    public Single<Object> buyGuard(String bookId, String guardType, String num, String pageFrom) {
        // The user id comes from UserManager when this runs, not from the arguments.
        return getService(ConsumeProductService.class)
                .buyGuard(UserManager.getInstance().getUserId(), guardType, bookId, num)
                .map(baseHttpResult -> {
                    // The header result gives three outcomes. 0 emits the body, 3 emits the header
                    // object itself as a value rather than an error, and any other code, for
                    // example 2, fails with the header message. Callers must check whether the
                    // emitted Object is a header or a body.
                    if (baseHttpResult.getHeader().getResult() != 0) {
                        if (baseHttpResult.getHeader().getResult() == 3) {
                            return baseHttpResult.getHeader();
                        }
                        throw new RuntimeException(baseHttpResult.getHeader().getMessage());
                    }
                    return baseHttpResult.getBody();
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as buyGuard.
     */
    public Single<Object> purchaseProduct(String bookId, String guardType, String num, String pageFrom) {
        // Delegates directly, so it returns the same Single with the same result-code handling as
        // buyGuard.
        return buyGuard(bookId, guardType, num, pageFrom);
    }

    /**
     * 获取产品列表
     */
    public Single<Object> fetchProducts(String type, String channel, String tag, String token, String extra) {
        // All five arguments go to getProducts in the same order, and the payload is left as an
        // untyped Object for the caller to interpret.
        return getService(ConsumeProductService.class)
                .getProducts(type, channel, tag, token, extra)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取产品购买记录
     */
    public Single<Object> fetchRecords(String type, String channel, int page, String productId, String sortType) {
        // The int page goes straight to getProductRecords along with the product id and sort type.
        return getService(ConsumeProductService.class)
                .getProductRecords(type, channel, page, productId, sortType)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 投紧急救援
     *
     * @param userId
     * @param bookId
     * @return
     */
    public Single<Boolean> consumeTicket(String bookId, String userId) {
        // castEmg takes the user id first, so the arguments are reordered. The Boolean is whatever
        // the response body carries.
        return getService(ConsumeProductService.class)
                .castEmg(userId, bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same header and body handling as createOrder. payType is an int here, while
     * createOrder takes payWay as a String.
     */
    public Single<JsonObject> rewardBookWithChannel(String userId, String giftId, int payType, String num, String giftNum) {
        // The user id is a parameter here rather than read from UserManager as in createOrder.
        return getService(ConsumeProductService.class).getRewardOrder(userId, giftId, payType, num, giftNum)
                .map(jsonObject -> {
                    // Only header result 0 passes, and any other value becomes an error carrying
                    // the header message.
                    if (jsonObject.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(jsonObject.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        JsonElement bodyJson = jsonObject.get("body");
                        if (bodyJson.isJsonObject()) {
                            return bodyJson.getAsJsonObject();
                        } else {
                            // A non-object body such as "R7" becomes {"order":"R7"}, while an
                            // empty string fails just below.
                            String b = jsonObject.get("body").getAsString();
                            JsonObject body = new JsonObject();
                            body.addProperty("order", b);
                            if (!StringUtils.isEmpty(b)) {
                                return body;
                            } else {
                                throw new RuntimeException("数据异常");
                            }
                        }
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

}
