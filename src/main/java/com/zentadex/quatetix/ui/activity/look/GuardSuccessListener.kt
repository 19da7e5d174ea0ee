/*
 * After a guard payment succeeds, builds a guard entry from the logged-in user's avatar and the
 * returned code, shows it in the guard animation view, and raises the displayed guard count by
 * one.
 */
package com.zentadex.quatetix.ui.activity.look

import com.zentadex.quatetix.model.bean.BookGuardInfoBean
import com.zentadex.quatetix.model.bean.UserBean
import com.zentadex.quatetix.repository.manager.LoginManager
import com.zentadex.quatetix.ui.dialog.GuardProductDialogFragment
import com.zentadex.quatetix.utils.StringUtils

internal class GuardSuccessListener(private val activity: BookDetailNewActivity) : GuardProductDialogFragment.PaySuccessListener {
    override fun onSuccess(code: String?) {
        val userBean: UserBean = LoginManager.sharedInstance().getUserBean()
        val guardsBean = BookGuardInfoBean.BookGuardsBean()
        guardsBean.setUser_avatar(userBean.getAvatar())
        guardsBean.setCode(code)

        var num = 0
        // Empty count text starts from 0; any text other than a number or 99+ makes parseInt
        // throw.
        if (!StringUtils.isEmpty(activity.getGuardNumTv().text.toString())) {
            // the capped "99+" text counts as 99
            num = if (activity.getGuardNumTv().text.toString() == "99+") 99 else Integer.parseInt(activity.getGuardNumTv().text.toString())
        }
        num++
        activity.getGuardNumTv().text = if (num > 99) "99+" else num.toString() + ""
        activity.getGuardAnimView().setGuard(guardsBean)
    }
}
