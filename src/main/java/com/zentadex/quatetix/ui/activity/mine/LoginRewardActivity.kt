/*
 * Shows a seven-day login streak: initData creates the task repository, requests the login reward
 * with the current auth code, and the result reaches showContinueDays through
 * RewardResultConsumer. That method reads continue_days and swaps in the matching day images; a
 * failed request is ignored, so the images stay unchanged.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.view.View
import android.widget.ImageView
import android.view.ViewGroup

import com.zentadex.quatetix.R
import com.zentadex.quatetix.repository.TaskRepository
import com.zentadex.quatetix.repository.manager.LoginManager
import com.zentadex.quatetix.ui.base.BaseActivity
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar

class LoginRewardActivity : BaseActivity() {

  /**
   * Created in initData, and loadRewardData must run after that or the lateinit access throws.
   */
  private lateinit var mTaskModel: TaskRepository

  /**
   * Paired by index with imageResIds: slot i shows the image for day i+1, so both arrays need
   * seven entries in the same order.
   */
  private val imageViewIds = intArrayOf(R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7)
  private val imageResIds = intArrayOf(R.mipmap.image_task_day1, R.mipmap.image_task_day2, R.mipmap.image_task_day3
      , R.mipmap.image_task_day4, R.mipmap.image_task_day5, R.mipmap.image_task_day6, R.mipmap.image_task_day7
  )

  override fun getLayoutId(): Int = R.layout.activity_login_reward


  private fun loadRewardData() {
    val authCode = LoginManager.sharedInstance().authCode
    addDisposable(mTaskModel.getLoginReward(authCode)
        .subscribe(RewardResultConsumer(this), IgnoreErrorConsumer))
  }

  fun showContinueDays(o: Any?) {
    val map = o as Map<*, *>
    // continue_days may arrive as a String or a Double (for example "3" gives 3 and 3.0 gives 3);
    // any other type makes the cast throw.
    val day = if (map["continue_days"] is String) {
      Integer.parseInt(map["continue_days"] as String)
    } else {
      (map["continue_days"] as Double).toInt()
    }
    // Light up one image per consecutive login day, at most seven
    for (i in 0 until day) {
      if (i > 6) return
      val imageView = findViewById<View>(imageViewIds[i]) as ImageView
      imageView.setImageResource(imageResIds[i])
    }
  }

  override fun initData() {
    super.initData()
    mTaskModel = TaskRepository()
    loadRewardData()
  }

  override fun title(): String = "每日登录奖励"

  override fun initToolbar() {
    DefaultNavBar.Builder(this, findViewById<ViewGroup>(R.id.root_view))
        .setLeftIcon(R.drawable.ic_back_black)
        .setLeftIconClick(NavigateBackListener)
        .setTitle("每日登录奖励")
        .build()
  }

  override fun initListeners() {}
}
