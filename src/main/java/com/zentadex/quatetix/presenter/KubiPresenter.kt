/*
 * Reads the logged-in user's id from LoginManager, asks MineRepository for that user's Kubi
 * balance and passes the result to the MessageView's showMessage, showing a toast with the error
 * message on failure.
 */
package com.zentadex.quatetix.presenter

import android.content.Context
import com.zentadex.quatetix.presenter.view.MessageView
import com.zentadex.quatetix.repository.MineRepository
import com.zentadex.quatetix.repository.manager.LoginManager
import com.zentadex.quatetix.utils.ToastUtils

class KubiPresenter(context: Context) : BasePresenter<MessageView>(context) {
    private val repository = MineRepository()

    fun loadKubiBalance() {
        val userId = LoginManager.sharedInstance().userId
        addDisposable(
                repository.loadKubiBalance(userId)
                        .subscribe({ callView { view -> view.showMessage(it) } }, { ToastUtils.showToast(it.message) })
        )
    }


}
