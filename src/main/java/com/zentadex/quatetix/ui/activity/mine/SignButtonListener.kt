/*
 * Sign-button handler: with no loaded data or today unsigned it asks the presenter to sign; once
 * signed it signs again unless video_count equals 3.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.view.View

import com.zentadex.quatetix.utils.ToastUtils

internal class SignButtonListener(private val activity: DailySignActivity) : View.OnClickListener {

  override fun onClick(v: View?) {
    val dailySignBean = activity.dailySignBean
    if (dailySignBean != null) {
      // A missing current_day_info throws here instead of falling through to requestSign.
      val isSigned = dailySignBean.current_day_info?.is_signed() ?: throw KotlinNullPointerException()
      if (isSigned) {
        if (dailySignBean.current_day_info?.video_count == 3) {
          ToastUtils.show("今日奖励已达上限")
        } else {
          activity.performSign()
        }
        return
      }
    }
    // 首次签到
    activity.presenter.requestSign()
  }
}
