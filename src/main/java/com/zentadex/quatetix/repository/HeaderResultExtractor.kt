/*
 * Unwraps a response made of a header and a body: it checks header.result and either returns the
 * body object or throws.
 */
package com.zentadex.quatetix.repository

import com.google.gson.JsonObject
import io.reactivex.functions.Function

internal object HeaderResultExtractor : Function<JsonObject, JsonObject> {

    override fun apply(jsonObject: JsonObject): JsonObject {
        // A non-zero header result means the request failed
        if (jsonObject.getAsJsonObject("header")["result"].asInt != 0) {
            // For example, result 2 with message "x" throws RuntimeException("x"), which the Rx
            // chain delivers as an error.
            throw RuntimeException(jsonObject.getAsJsonObject("header")["message"].asString)
        }

        return jsonObject.getAsJsonObject("body")
    }
}
