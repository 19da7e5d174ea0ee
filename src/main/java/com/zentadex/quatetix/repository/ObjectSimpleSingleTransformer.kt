/*
 * Shared transformer that applies RxUtils.toSimpleSingle to a Single of any value type.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object ObjectSimpleSingleTransformer : SingleTransformer<Any, Any> {
    override fun apply(it: Single<Any>): SingleSource<Any> {
        return RxUtils.toSimpleSingle(it)
    }
}
