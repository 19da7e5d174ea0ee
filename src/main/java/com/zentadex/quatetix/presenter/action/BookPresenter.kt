/*
 * Drives the network calls behind the reward and recommend view. Each public method starts one
 * repository request and passes the resulting subscription to addSubscription. On success, a
 * consumer built with this presenter handles the result and can reach the RewardView through
 * withView. Each call has its own error consumer. Only recommend checks for a login first, and its
 * success path reloads the book through loadBook.
 */
package com.zentadex.quatetix.presenter.action

import android.content.Context
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.presenter.BasePresenter
import com.zentadex.quatetix.presenter.view.RewardView
import com.zentadex.quatetix.repository.BookDetailRepository
import com.zentadex.quatetix.repository.ConsumeProductRepository
import com.zentadex.quatetix.repository.MineRepository
import com.zentadex.quatetix.repository.manager.ConfigureManager
import com.zentadex.quatetix.repository.manager.LoginManager
import com.zentadex.quatetix.ui.activity.login.LoginActivity
import com.zentadex.quatetix.utils.StringUtils
import com.quatetix.mvp.MvpBasePresenter

class BookPresenter(context: Context) : BasePresenter<RewardView>(context) {
    private val bookDetailRepository = BookDetailRepository()
    private val bookRepository = ConsumeProductRepository()
    /**
     * This is a second ConsumeProductRepository instance, separate from bookRepository. The
     * methods below choose between the two by field, not by type.
     */
    private val productRepository = ConsumeProductRepository()
    private val accountRepository = MineRepository()

    companion object {
        // Lets the callback classes outside this class reach the protected view dispatch.
        @JvmStatic
        fun withView(presenter: BookPresenter, action: MvpBasePresenter.ViewAction<RewardView>) {
            presenter.execute(action)
        }
    }

    fun loadBook(book: String) {
        addSubscription(
            bookRepository.fetchUserRecommendCount(book).subscribe(
                MessageConsumer(this),
                AnonErrorConsumer
            )
        )
    }

    fun loadSubsiteBook(book: String) {
        addSubscription(
            productRepository.fetchSubsiteBook(book, ConfigureManager.getInstance().subsite)
                .subscribe(
                    RankUserBeanConsumer(this),
                    QuietErrorConsumer
                )
        )
    }

    fun loadUserInfo() {
        // The token is read once per call, at the moment the request is built.
        val token = LoginManager.sharedInstance().token

        addSubscription(
            accountRepository.fetchMineInfo(token)
                .subscribe(
                    StringConsumer(this),
                    SilentErrorConsumer
                )
        )
    }

    fun loadRewardProducts(book: String, extraParams: String) {
        // The subsite is read at call time, so the request uses whichever subsite is configured
        // when the method runs.
        val subsite = ConfigureManager.getInstance().subsite

        val map = StringUtils.parseParams(extraParams)

        // This is set after parsing, so any subsite key that came from extraParams is replaced by
        // the configured one.
        map["subsite"] = subsite

        addSubscription(
            productRepository.fetchBookWithParams(book, map)
                .subscribe(ProductListConsumer(this), ErrorConsumer(this))
        )
    }

    fun recommend(book: String) {
        // Without a login, no request is made. The login screen opens instead, and the
        // recommendation is not retried after logging in.
        if (!LoginManager.sharedInstance().isLogin) {
            Navigator.start(LoginActivity::class.java)
            return
        }

        addSubscription(
            bookDetailRepository.unlockBook(book, LoginManager.sharedInstance().token)
                .subscribe(RecommendResultConsumer<Any>(this, book),
                    RecommendErrorConsumer)
        )
    }

    fun reward(book: String, rewardType: String, quantity: String) {
        addSubscription(
            productRepository.rewardBook(
                book, rewardType, quantity,
                LoginManager.sharedInstance().token, ""
            ).subscribe(HttpResultConsumer(this),
                LogErrorMessageConsumer)
        )
    }

    fun sendRewardWithChannel(
        book: String,
        rewardType: String,
        i: Int,
        channel: String,
        pageFrom: String
    ) {
        // Unlike reward, this passes the quantity as an Int and sends no login token.
        addSubscription(productRepository.rewardBookWithChannel(book, rewardType, i, channel, pageFrom)
                .subscribe(JsonConsumer(this), LogMessageConsumer))
    }

    fun loadEmgUser(book: String) {
        addSubscription(
            bookRepository.fetchBookInfo(book)
                .subscribe(EmgUserConsumer(this), IgnoreErrorConsumer)
        )
    }

    fun loadRankUsers(book: String) {
        addSubscription(
            bookRepository.fetchBookDetail(book)
                .subscribe(RankUserConsumer(this), DiscardErrorConsumer)
        )
    }

    fun presentEmg(book: String, ticketCount: String) {
        addSubscription(
            bookRepository.consumeTicket(book, ticketCount)
                .subscribe(BooleanConsumer(this), LogErrorConsumer)
        )
    }
}
