/*
 * Submits a retroactive sign for the given date string through DailySignRepository. A success is
 * acknowledged with a callback that leaves the EmptyView unchanged, and failures are shown as a
 * toast.
 */
package com.zentadex.quatetix.presenter

import android.content.Context
import com.zentadex.quatetix.presenter.view.EmptyView
import com.zentadex.quatetix.repository.DailySignRepository

class RecordPresenter(context: Context) : BasePresenter<EmptyView>(context) {
    private val dailySignRepository: DailySignRepository

    init {
        dailySignRepository = DailySignRepository()
    }

    fun record(date: String) {
        addSubscription(dailySignRepository.retroactiveSign(date)
                .subscribe(NoOpViewConsumer(this), LoadErrorLogConsumer))
    }
}
