/*
 * On a click, checks the text in WorkIntroActivity's intro field, and if the text is not empty,
 * sets it as the activity result and closes the screen.
 */
package com.zentadex.quatetix.ui.activity.author

import android.content.Intent
import android.view.View
import com.zentadex.quatetix.R
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.utils.StringUtils
import com.zentadex.quatetix.utils.ToastUtils

/**
 * Returns the introduction to the caller under "intro" with result code 1.
 */
internal class WorkIntroSaveListener(private val activity: WorkIntroActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The text is read at click time, so the result reflects the latest edits.
        val content = activity.mIntroEt.text.toString()
        // An empty introduction gets a toast instead of being returned.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(activity.getString(R.string.toast_work_intro_cannot_be_empty))
            return
        }

        val data = Intent()
        data.putExtra("intro", content)
        // Set before Navigator.back() so the result is in place when the screen closes, and the
        // caller must check for code 1.
        activity.setResult(1, data)
        Navigator.back()
    }
}
