/*
 * Starts a payment through PaymentRepository for the user held by LoginManager and keeps the
 * subscription through addSubscription. A JSON result reaches the view's onPayInfo through
 * JsonResultConsumer, and failures are only shown as a toast by ThrowableLogConsumer.
 */
package com.zentadex.quatetix.presenter

import android.content.Context
import com.zentadex.quatetix.presenter.view.JsonView
import com.zentadex.quatetix.repository.PaymentRepository
import com.zentadex.quatetix.repository.manager.LoginManager

class PaymentPresenter(context: Context) : BasePresenter<JsonView>(context) {
    private val paymentRepository: PaymentRepository

    init {
        paymentRepository = PaymentRepository()
    }

    fun pay(method: String, amount: String) {
        addSubscription(paymentRepository
                .pay(method, amount, LoginManager.sharedInstance().currentUser.user)
                .subscribe(JsonResultConsumer(this), ThrowableLogConsumer))

    }
}
