/*
 * Turns DailySignService calls into typed Singles for sign-in. Each chain builds the service,
 * unwraps the HttpResult, then composes a per-call transformer that delegates to
 * RxUtils.toSimpleSingle. The four properties are built once when the repository is constructed
 * and return the same Single on every read; the functions build a fresh chain on each call. The
 * two make-up calls unwrap through extractBody, which turns a missing body into a placeholder
 * object.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.model.bean.DailySignBean
import com.zentadex.quatetix.model.bean.DailySignRetroactiveInfoBean
import com.zentadex.quatetix.model.bean.HttpResult
import com.zentadex.quatetix.network.api.DailySignService
import com.zentadex.quatetix.utils.StringUtils

import io.reactivex.Single

import java.util.HashMap

class DailySignRepository : BaseRepository() {

    val dailySign: Single<DailySignBean> = buildService(DailySignService::class.java)
            .getDailySignInfo
            .map(HttpResultFunction())
            .compose(SignInfoTransformer)

    val userSign: Single<HashMap<String, String>> = buildService(DailySignService::class.java)
            .userDailySign
            .map(HttpResultFunction())
            .compose(UserSignTransformer)


    /**
     * This property shares its name with the signVideoAd(adId) function: reading the property
     * fetches the ad, while calling the function records the award.
     */
    val signVideoAd: Single<HashMap<String, String>> = buildService(DailySignService::class.java)
            .getDailySignVideoAd
            .map(HttpResultFunction())
            .compose(SignVideoAdTransformer)

    val retroactiveInfo: Single<DailySignRetroactiveInfoBean> = buildService(DailySignService::class.java)
            .getDailySignRetroactiveInfo
            .map(HttpResultFunction())
            .compose(RetroactiveInfoTransformer)

    /**
     * The make-up info is the same for every date, so this is retroactiveInfo.
     */
    fun fetchRetroactiveInfo(date: String): Single<DailySignRetroactiveInfoBean> = retroactiveInfo

    /**
     * The argument count picks the endpoint: one argument makes a paid make-up, and the
     * two-argument overload below makes a video make-up.
     */
    fun retroactiveSign(date: String): Single<Any> {
        return buildService(DailySignService::class.java)
                .payRetroactiveSign(date)
                .map(PayRetroactiveMapper(this))
                .compose(PayRetroactiveTransformer)
    }

    fun signVideoAd(adId: String): Single<HashMap<String, String>> {
        return buildService(DailySignService::class.java)
                .addDailySignVideoAward(adId)
                .map(HttpResultFunction())
                .compose(AddVideoAwardTransformer)
    }

    fun retroactiveSign(adId: String, date: String): Single<Any> {
        return buildService(DailySignService::class.java)
                .videoRetroactiveSign(adId, date)
                .map(VideoRetroactiveMapper(this))
                .compose(VideoRetroactiveTransformer)
    }

    /**
     * Any non-zero header result throws, carrying the server message, or a fixed fallback when
     * StringUtils.isEmpty finds that message empty. On success a null body becomes a plain Object,
     * because an RxJava 2 map may not emit null. Example: result 0 with a null body yields
     * Object(); result 2 with message "x" throws RuntimeException("x").
     */
    internal fun extractBody(result: HttpResult<Any>): Any {
        if (result.header.result != 0) {
            if (StringUtils.isEmpty(result.header.message)) {
                throw RuntimeException("数据异常")
            } else {
                throw RuntimeException(result.header.message)
            }
        } else {
            return if (result.body == null) {
                Object()
            } else result.body
        }
    }
}
