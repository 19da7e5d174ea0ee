/*
 * Wraps IndexMainService for the main screen: login reward, app version, unread message count, app
 * dialog, message time and domain config. Every method except fetchDomain unwraps its response
 * with HttpResultFunction. fetchDomain hands back the full HttpResult so the caller can read the
 * header too. All methods compose RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.DomainConfigBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.VersionBean;
import com.zentadex.quatetix.network.api.IndexMainService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

public class MainRepository extends BaseRepository {

    /**
     * 获取登录奖励
     *
     * @param user_id
     * @return
     */
    public Single<Object> fetchLoginReward(String user_id) {
        // The login reward body is left untyped.
        return getService(IndexMainService.class)
                .getLoginReward(user_id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取版本的
     *
     * @return
     */
    public Single<VersionBean> fetchVersion() {
        // Loads the version bean through getVersion.
        return getService(IndexMainService.class)
                .getVersion()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取未读消息数目
     *
     * @return
     */
    public Single<Long> fetchPendingReward(String userId) {
        // Calls getUnreadMessageCount, so the Long is the user's unread message count.
        return getService(IndexMainService.class)
                .getUnreadMessageCount(userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取应用弹窗
     *
     * @return
     */
    public Single<Object> fetchCoinBalance() {
        // Calls getAppDialog, and the dialog payload is returned untyped.
        return getService(IndexMainService.class)
                .getAppDialog()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取消息时间
     *
     * @return
     */
    public Single<Long> fetchLatestVersionCode() {
        // Calls getMessageTime, so the Long is the message time the server reports.
        return getService(IndexMainService.class)
                .getMessageTime()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * No HttpResultFunction is applied, so the caller checks the header of the domain result
     * itself. version and serverType go to getConnection unchanged.
     */
    public Single<HttpResult<DomainConfigBean>> fetchDomain(String version, String serverType) {
        return getService(IndexMainService.class)
                .getConnection(version, serverType)
                .compose(RxUtils::applySchedulers);
    }



}
