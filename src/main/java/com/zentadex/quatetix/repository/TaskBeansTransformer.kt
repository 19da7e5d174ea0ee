/*
 * Hands TaskRepository.claimReward's untyped Single to RxUtils.toSimpleSingle with its type
 * unchanged.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.utils.RxUtils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object TaskBeansTransformer : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return RxUtils.toSimpleSingle(upstream)
    }
}
