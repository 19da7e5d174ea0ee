/*
 * After a successful sign, raises the month's signed-day count, pushes the updated month info into
 * the calendar view, marks the day's bean as signed, rebinds the day cell and then dismisses the
 * sign dialog if it exists.
 */
package com.zentadex.quatetix.ui.activity.mine

import com.zentadex.quatetix.R
import com.zentadex.quatetix.model.bean.DailySignBean
import com.zentadex.quatetix.ui.component.signcanlendar.DaySignView
import com.zentadex.quatetix.ui.component.signcanlendar.ExpandCalendarView

internal class SignSuccessAction(
    private val activity: DailySignActivity,
    private val monthSignInfoBean: DailySignBean.MonthSignInfoBean,
    private val dateBean: DailySignBean.MonthSignInfoBean.DateBean,
    private val itemView: DaySignView
) : Function0<Unit?> {

  override fun invoke(): Unit? {
    // 当月已签到天数加1
    monthSignInfoBean.sign_days = monthSignInfoBean.sign_days + 1
    activity.findViewById<ExpandCalendarView>(R.id.ecv_daily_sign_view)
        .setMonthSignInfoBean(monthSignInfoBean)

    // 更新item显示
    dateBean.set_signed(true)
    itemView.setDateBean(dateBean)

    // 关闭dialog
    val dialog = activity.signDialog

    // Yields null when there is no sign dialog, which is why the result type is Unit?.
    return dialog?.dismissAllowingStateLoss()
  }
}
