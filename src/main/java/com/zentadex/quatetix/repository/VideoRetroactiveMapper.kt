/*
 * Adapts DailySignRepository.extractBody to an RxJava Function for the video make-up chain.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.model.bean.HttpResult

import io.reactivex.functions.Function

internal class VideoRetroactiveMapper(private val repository: DailySignRepository) : Function<HttpResult<Any>, Any> {
    override fun apply(result: HttpResult<Any>): Any {
        return repository.extractBody(result)
    }
}
