/*
 * Sends two kinds of make-up sign-in for a missed day through DailySignRepository: one paid with
 * coins, and one tied to an ad id. Both register their subscription with addDisposable and reach
 * the view only through callView. The RetryView learns of success only through onRetry, so it must
 * reload its own state.
 */
package com.zentadex.quatetix.presenter

import android.content.Context
import com.zentadex.quatetix.presenter.view.RetryView
import com.zentadex.quatetix.repository.DailySignRepository
import com.zentadex.quatetix.utils.ToastUtils

class DailySignRetroactivePresenter(context: Context) : BasePresenter<RetryView>(context) {
    private val repository = DailySignRepository()

    /**
     * Makes the day up with coins. Success only triggers onRetry, and failure shows a toast.
     */
    fun payRetroactiveSign(date: String) {
        addDisposable(
                repository.retroactiveSign(date)
                        .subscribe({ callView { view -> view.onRetry() } },
                                { ToastUtils.showToast(it.message) }
                        )
        )
    }

    /**
     * Same handling as payRetroactiveSign: success calls onRetry and ignores the result.
     */
    fun retroactiveSign(adId: String, date: String) {
        // Uses the two-argument repository call, which sends adId along with the date.
        addDisposable(
                repository.retroactiveSign(adId, date)
                        .subscribe({ callView { view -> view.onRetry() } },
                                { ToastUtils.showToast(it.message) }
                        )
        )
    }

}
