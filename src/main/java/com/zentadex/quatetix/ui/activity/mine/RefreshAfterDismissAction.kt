/*
 * Closes the activity's reward dialog if one exists, then starts a sign-in on the activity.
 */
package com.zentadex.quatetix.ui.activity.mine

internal class RefreshAfterDismissAction(private val activity: DailySignActivity) : Function0<Unit> {

  override fun invoke() {
    // 关闭dialog
    val dialog = activity.rewardDialog
    dialog?.dismissAllowingStateLoss()
    // 进行签到
    activity.performSign()
  }
}
