/*
 * A single shared transformer that passes any observable to RxUtils.applySchedulers, so callers
 * can apply the same scheduling through compose.
 */
package com.zentadex.quatetix.ui.activity

import com.zentadex.quatetix.utils.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

internal object SchedulerTransformer : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return RxUtils.applySchedulers(it)
    }
}
