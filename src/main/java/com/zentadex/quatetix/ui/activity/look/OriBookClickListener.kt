/*
 * A click listener that opens the original book held by the given detail bean through
 * BookDetailNewActivity.openBook.
 */
package com.zentadex.quatetix.ui.activity.look

import android.view.View
import com.zentadex.quatetix.model.bean.BookDetailBean

internal class OriBookClickListener(private val activity: BookDetailNewActivity, private val bean: BookDetailBean.BookDetailInfoBean) : View.OnClickListener {
    override fun onClick(view: View?) {
        BookDetailNewActivity.openBook(activity, bean.getOri_book())
    }
}
