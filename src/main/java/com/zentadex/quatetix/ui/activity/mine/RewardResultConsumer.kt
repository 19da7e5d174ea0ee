/*
 * Forwards each emitted result unchanged to the activity's showContinueDays for display.
 */
package com.zentadex.quatetix.ui.activity.mine

import io.reactivex.functions.Consumer

internal class RewardResultConsumer(private val activity: LoginRewardActivity) : Consumer<Any> {

  override fun accept(result: Any) {
    activity.showContinueDays(result)
  }
}
