/*
 * A clickable text span that opens EasyWebActivity on a fixed protocol page and draws its text
 * underlined.
 */
package com.zentadex.quatetix.ui.activity.login

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.ui.activity.EasyWebActivity

/**
 * 协议点击事件
 */
class ProtocolClickSpan(private val activity: LoginActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, EasyWebActivity::class.java)
        // EasyWebActivity reads the page address from the "url" extra.
        intent.putExtra("url", "https://m.novel.example/book/protocol")
        Navigator.start(EasyWebActivity::class.java, intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so ClickableSpan's default link color is not applied here; only
        // underlining is set.
        ds.isUnderlineText = true
    }
}
