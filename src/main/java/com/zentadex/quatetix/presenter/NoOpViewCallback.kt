/*
 * Singleton view callback whose call does nothing, for results that need no view update.
 */
package com.zentadex.quatetix.presenter

import com.zentadex.quatetix.presenter.view.EmptyView
import com.quatetix.mvp.lce.MvpLceView

internal object NoOpViewCallback : MvpLceView.ViewCallback<EmptyView> {

    override fun call(view: EmptyView) {

    }
}
