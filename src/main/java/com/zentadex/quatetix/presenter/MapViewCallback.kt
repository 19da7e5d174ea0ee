/*
 * View callback that passes a string-to-string HashMap result to a DailySignView through
 * makeUpSign.
 */
package com.zentadex.quatetix.presenter

import com.zentadex.quatetix.presenter.view.DailySignView
import com.quatetix.mvp.lce.MvpLceView
import java.util.HashMap

internal class MapViewCallback(private val map: HashMap<String, String>)
    : MvpLceView.ViewCallback<DailySignView> {

    override fun call(view: DailySignView) {
        view.makeUpSign(map)
    }
}
