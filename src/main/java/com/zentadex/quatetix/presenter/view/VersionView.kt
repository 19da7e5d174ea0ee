/*
 * Version-check view contract with callbacks for an update dialog, a version bean or string, a
 * numeric error code, untyped data and an error message.
 */
package com.zentadex.quatetix.presenter.view

import com.zentadex.quatetix.model.bean.VersionBean
import com.quatetix.mvp.MvpView

interface VersionView : MvpView {
    fun showUpdateDialog()
    fun showVersion(version: VersionBean)
    fun showLatestVersion(version: String)
    fun showErrorCode(code: Int)
    fun showData(data: Any)
    fun showError(message: String)
}
