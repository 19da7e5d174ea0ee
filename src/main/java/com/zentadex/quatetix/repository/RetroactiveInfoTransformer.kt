/*
 * Hands the make-up info Single built for DailySignRepository's retroactiveInfo property to
 * RxUtils.toSimpleSingle; fetchRetroactiveInfo returns that same chain.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.model.bean.DailySignRetroactiveInfoBean
import com.zentadex.quatetix.utils.RxUtils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object RetroactiveInfoTransformer : SingleTransformer<DailySignRetroactiveInfoBean, DailySignRetroactiveInfoBean> {
    override fun apply(upstream: Single<DailySignRetroactiveInfoBean>): SingleSource<DailySignRetroactiveInfoBean> {
        return RxUtils.toSimpleSingle(upstream)
    }
}
