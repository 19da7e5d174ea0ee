/*
 * Hands the sign-status Single of DailySignRepository.dailySign to RxUtils.toSimpleSingle, keeping
 * DailySignBean as its element type.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.model.bean.DailySignBean
import com.zentadex.quatetix.utils.RxUtils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object SignInfoTransformer : SingleTransformer<DailySignBean, DailySignBean> {

    override fun apply(upstream: Single<DailySignBean>): SingleSource<DailySignBean> {
        return RxUtils.toSimpleSingle(upstream)
    }
}
