/*
 * Saves, restores and reapplies one integer index for a VersionView through a Bundle.
 */
package com.zentadex.quatetix.ui.state

import android.os.Bundle

import com.zentadex.quatetix.presenter.view.VersionView
import com.quatetix.mvp.viewstate.DaoSession

class PositionStateSaver : DaoSession<VersionView> {
    private val keyIndex = "key_index"
    var index: Int = 0

    override fun saveState(out: Bundle) {
        out.putInt(keyIndex, index)
    }

    /**
     * A null bundle returns null and leaves index as it was; when the key is absent, index is
     * restored as 0. restoreState has to run before applyState for the saved value to reach the
     * view.
     */
    override fun restoreState(bundle: Bundle?): DaoSession<VersionView>? {
        if (bundle == null) {
            return null
        }

        index = bundle.getInt(keyIndex, 0)

        return this
    }

    override fun applyState(view: VersionView, freshData: Boolean) {
        view.showErrorCode(index)
    }
}
