/*
 * Wraps JoyBeanService for the bean-exchange store: listing all and daily products, the user's
 * bean balance and past exchanges, exchanging products and sending user info for an exchange. Each
 * method makes one service call, unwraps it with HttpResultFunction and composes
 * RxUtils.applySchedulers. getBeanCounts is the exception: it zips the daily and full product
 * lists into one map.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.JoyDailyProductBean;
import com.zentadex.quatetix.model.bean.JoyProductBean;
import com.zentadex.quatetix.model.bean.MyExchangedJoyProductBean;
import com.zentadex.quatetix.network.api.JoyBeanService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoyBeanRepository extends BaseRepository {

    /**
     * Loads one page of all products for the user.
     */
    public Single<List<JoyProductBean>> getJoyProducts(int page, String userId) {
        return getService(JoyBeanService.class)
                .getAllJoyProducts(page, userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The bean balance arrives as a String.
     */
    public Single<String> fetchUserBeans(String userId) {
        return getService(JoyBeanService.class)
                .getUserBeans(userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Zips the daily product list with the same full-list request getJoyProducts makes. The two
     * sources get no scheduler of their own, only the applySchedulers on the zipped result.
     */
    public Single<HashMap<String, Object>> getBeanCounts(int page, String userId) {
        return Single.zip(
                getService(JoyBeanService.class)
                        .getDialyJoyProducts()
                        .map(new HttpResultFunction<>()),
                getService(JoyBeanService.class)
                        .getAllJoyProducts(page, userId)
                        .map(new HttpResultFunction<>()),
                (dialyProductBeans, joyProductBeans) -> {
                    // Callers must read the lists by the keys "dialy" and "all", spelled exactly
                    // as here, because HashMap.get returns null for any other key.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("dialy", dialyProductBeans);
                    map.put("all", joyProductBeans);
                    return map;
                }).compose(RxUtils::applySchedulers);
    }

    /**
     * Calls getDialyJoyProducts, the same request getBeanCounts stores under "dialy".
     */
    public Single<List<JoyDailyProductBean>> getBookList() {
        return getService(JoyBeanService.class)
                .getDialyJoyProducts()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Lists the products this user has already exchanged.
     */
    public Single<List<MyExchangedJoyProductBean>> fetchMyExchangedJoyProducts(String userId) {
        return getService(JoyBeanService.class)
                .getMyExchangedJoyBeanProducts(userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Sends the user info of a product exchange; it goes to JoyBeanService
     * and is tied to a productId.
     */
    public Single<Object> updateBook(String productId, Map<String, String> parameters) {
        // The parameter map goes to commitUserInfo together with the product id.
        return getService(JoyBeanService.class)
                .commitUserInfo(productId, parameters)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * Calls exchangeProduct, sending the product id and then the user id.
     */
    public Single<Object> removeBook(String productId, String userId) {
        return getService(JoyBeanService.class)
                .exchangeProduct(productId, userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Daily products are exchanged by product id alone, while removeBook also sends the user
     * id.
     */
    public Single<Object> exchange(String productId) {
        return getService(JoyBeanService.class)
                .exchangeDialyProduct(productId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
