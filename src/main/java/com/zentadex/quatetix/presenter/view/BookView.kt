/*
 * Detail-screen view contract that extends MvpLceView with BookDetailBean as its content type and
 * adds callbacks for guard info, sign result and status, user, cover, a detail map, reload and an
 * empty state.
 */
package com.zentadex.quatetix.presenter.view

import com.zentadex.quatetix.model.bean.BookDetailBean
import com.zentadex.quatetix.model.bean.BookGuardInfoBean
import com.zentadex.quatetix.model.bean.BookSignBean
import com.zentadex.quatetix.model.bean.BookUserBean
import com.quatetix.mvp.lce.MvpLceView

/**
 * 详情
 */
interface BookView : MvpLceView<BookDetailBean> {

    fun reload()

    fun showBookGuard(guardInfoBean: BookGuardInfoBean)

    fun showSignResult(bookSignBean: BookSignBean)

    fun showEmpty()

    fun showDetailMap(data: Map<String, Any>)

    fun showBookUser(user: BookUserBean)

    /**
     * Takes the same BookDetailBean type that the LCE content uses.
     */
    fun showBookDetail(data: BookDetailBean)

    fun showBookStatus(bookSignBean: BookSignBean)

    fun showCover(cover: Any)
}
