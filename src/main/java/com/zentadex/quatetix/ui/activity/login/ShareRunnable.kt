/*
 * A Runnable that hands the given map to the presenter's thirdPartyLogin under SHARE_MEDIA.MORE,
 * cast to string pairs.
 */
package com.zentadex.quatetix.ui.activity.login

import com.umeng.socialize.bean.SHARE_MEDIA

internal class ShareRunnable(private val baiduLoginListener: BaiduLoginListener, private val map: HashMap<*, *>) : Runnable {
    override fun run() {
        baiduLoginListener.activity.getPresenter().thirdPartyLogin(SHARE_MEDIA.MORE, map as Map<String, String>)
    }
}
