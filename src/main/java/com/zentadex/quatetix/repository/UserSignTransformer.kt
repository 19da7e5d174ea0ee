/*
 * Hands DailySignRepository.userSign's result map to RxUtils.toSimpleSingle, keeping the HashMap
 * type.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.utils.RxUtils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import java.util.HashMap

internal object UserSignTransformer : SingleTransformer<HashMap<String, String>, HashMap<String, String>> {
    override fun apply(upstream: Single<HashMap<String, String>>): SingleSource<HashMap<String, String>> {
        return RxUtils.toSimpleSingle(upstream)
    }
}
