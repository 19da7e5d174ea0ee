/*
 * View contract for showing a single non-null String message.
 */
package com.zentadex.quatetix.presenter.view

import com.quatetix.mvp.MvpView

interface MessageView : MvpView {
    fun showMessage(message: String)
}
