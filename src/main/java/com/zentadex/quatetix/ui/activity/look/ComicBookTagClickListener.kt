/*
 * It behaves like ComicBookClickListener: each click opens the bean's comic book through
 * BookDetailNewActivity.openBook, ignoring the clicked view.
 */
package com.zentadex.quatetix.ui.activity.look

import android.view.View
import com.zentadex.quatetix.model.bean.BookDetailBean

internal class ComicBookTagClickListener(private val activity: BookDetailNewActivity, private val bean: BookDetailBean.BookDetailInfoBean) : View.OnClickListener {
    override fun onClick(view: View?) {
        BookDetailNewActivity.openBook(activity, bean.getComic_book())
    }
}
