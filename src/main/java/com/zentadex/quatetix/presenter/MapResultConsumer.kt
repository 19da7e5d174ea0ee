/*
 * Hands each string map result to DailySignPresenter as a MapViewCallback, which passes it to the
 * view's makeUpSign.
 */
package com.zentadex.quatetix.presenter

import io.reactivex.functions.Consumer
import java.util.HashMap

internal class MapResultConsumer(private val presenter: DailySignPresenter) : Consumer<HashMap<String, String>> {

    override fun accept(result: HashMap<String, String>) {
        presenter.callView(MapViewCallback(result))
    }
}
