/*
 * Fetches the user's coin balance, user info, unread message count and the time of the latest
 * official message. getBalance and loadUserInfo are the only request builders for their data, and
 * five other methods delegate to them, so changing either one changes every alias. Requests use
 * both MineService and LoginService, but all follow the createService, HttpResultFunction,
 * applySchedulers chain.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.network.api.LoginService;
import com.zentadex.quatetix.network.api.MineService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

public class MineRepository extends BaseRepository {
    /**
     * Calls getMyKubi and emits the balance as a String, leaving any numeric parsing to the
     * caller.
     */
    public Single<String> getBalance(String userId) {
        return createService(MineService.class)
                .getMyKubi(userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as getBalance.
     */
    public Single<String> loadCoinBalance(String userId) {
        return getBalance(userId);
    }

    /**
     * Same request as getBalance.
     */
    public Single<String> loadKubiBalance(String userId) {
        return getBalance(userId);
    }

    /**
     * Same request as getBalance.
     */
    public Single<String> fetchMineInfo(String userId) {
        return getBalance(userId);
    }

    /**
     * Same request as getBalance.
     */
    public Single<String> fetchToken(String userId) {
        return getBalance(userId);
    }

    /**
     * User info comes from LoginService rather than MineService, keyed by the user's cont id.
     */
    public Single<UserBean> loadUserInfo(String userContID) {
        return createService(LoginService.class)
                .getUserInfo(userContID)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as loadUserInfo.
     */
    public Single<UserBean> fetchUserSummary(String userContID) {
        return loadUserInfo(userContID);
    }

    /**
     * Emits the count as an Integer taken straight from the response.
     */
    public Single<Integer> loadUnreadMessageCount(String userContID) {
        return createService(MineService.class)
                .getUnreadMessageCount(userContID)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Emits a Long without converting it, so its unit is whatever the service returns.
     */
    public Single<Long> getOfficialMessageTime(String userContID) {
        return createService(MineService.class)
                .getOfficialMessageTime(userContID)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
