/*
 * Forwards each BookEmgUserBean it receives to BookPresenter.withView, wrapped in an
 * EmgUserViewAction that later calls showEmgTicket.
 */
package com.zentadex.quatetix.presenter.action

import com.zentadex.quatetix.model.bean.BookEmgUserBean
import io.reactivex.functions.Consumer

class EmgUserConsumer(private val presenter: BookPresenter) : Consumer<BookEmgUserBean> {
    override fun accept(bookEmgUserBean: BookEmgUserBean) {
        BookPresenter.withView(presenter, EmgUserViewAction(bookEmgUserBean))
    }
}
