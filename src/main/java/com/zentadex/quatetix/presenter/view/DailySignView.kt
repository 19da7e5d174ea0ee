/*
 * Sign-in view contract over DailySignBean; each of its four extra methods takes a mutable HashMap
 * of String keys and values rather than a typed argument.
 */
package com.zentadex.quatetix.presenter.view

import com.zentadex.quatetix.model.bean.DailySignBean
import com.quatetix.mvp.lce.MvpLceView

interface DailySignView : MvpLceView<DailySignBean> {
    fun sign(map: HashMap<String, String>)
    fun makeUpSign(map: HashMap<String, String>)
    fun checkSign(map: HashMap<String, String>)
    fun showSignVideoAd(map: HashMap<String, String>)
}
