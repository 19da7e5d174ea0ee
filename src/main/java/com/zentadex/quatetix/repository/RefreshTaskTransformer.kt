/*
 * Hands fetchTaskDetail's TaskBean Single to RxUtils.toSimpleSingle; one stateless instance serves
 * every call.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.model.bean.TaskBean
import com.zentadex.quatetix.utils.RxUtils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object RefreshTaskTransformer : SingleTransformer<TaskBean, TaskBean> {
    override fun apply(upstream: Single<TaskBean>): SingleSource<TaskBean> {
        return RxUtils.toSimpleSingle(upstream)
    }
}
