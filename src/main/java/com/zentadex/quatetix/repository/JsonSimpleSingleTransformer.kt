/*
 * Shared transformer that applies RxUtils.toSimpleSingle to a Single of JsonObject, so that chains
 * can pass one instance to compose.
 */
package com.zentadex.quatetix.repository

import com.google.gson.JsonObject
import com.zentadex.quatetix.utils.RxUtils
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object JsonSimpleSingleTransformer : SingleTransformer<JsonObject, JsonObject> {

    override fun apply(it: Single<JsonObject>): SingleSource<JsonObject> {
        return RxUtils.toSimpleSingle(it)
    }
}
