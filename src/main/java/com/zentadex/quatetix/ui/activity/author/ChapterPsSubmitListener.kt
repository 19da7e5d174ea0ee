/*
 * Submits the postscript screen. If the postscript has text, it returns that text as the activity
 * result, adds the link when one was typed, and goes back. If the postscript is empty, it only
 * shows a toast and stays.
 */
package com.zentadex.quatetix.ui.activity.author

import android.content.Intent
import android.view.View
import com.zentadex.quatetix.R
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.utils.StringUtils
import com.zentadex.quatetix.utils.ToastUtils

internal class ChapterPsSubmitListener(private val activity: ChapterPsActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        var content: String? = activity.mIntroEt.text.toString()
        if (StringUtils.isEmpty(content)) {
            content = null
        }

        if (content != null) {
            val data = Intent()
            data.putExtra("ps_content", activity.mIntroEt.text.toString())
            if (!StringUtils.isEmpty(activity.mCarEt.text.toString())) {
                data.putExtra("link", activity.mCarEt.text.toString())
            }
            // The result code is 1 rather than RESULT_OK, which is -1.
            activity.setResult(1, data)
            Navigator.back()
            return
        }

        ToastUtils.show(activity.getString(R.string.toast_ps_cannot_be_empty))
    }
}
