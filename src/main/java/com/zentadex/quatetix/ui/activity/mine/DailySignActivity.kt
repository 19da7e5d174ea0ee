/*
 * Runs the daily sign-in screen. A load through DailySignPresenter fills an ExpandCalendarView,
 * and the calendar's sign button, expand toggle and day taps lead back into this activity.
 * performSign requests the sign video ad, and showSignVideoAd, the view callback for that request,
 * loads and plays it. When the presenter reports a result through makeUpSign, a reward dialog
 * opens and the sign data reloads. Tapping an unsigned earlier day of this month fetches
 * retroactive info and opens a dialog to sign that day.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.view.View
import android.view.ViewGroup

import com.zentadex.quatetix.R
import com.zentadex.quatetix.model.bean.DailySignBean
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.presenter.DailySignPresenter
import com.zentadex.quatetix.presenter.view.DailySignView
import com.zentadex.quatetix.ui.base.BaseMvpLceActivity
import com.zentadex.quatetix.ui.component.signcanlendar.DaySignView
import com.zentadex.quatetix.ui.component.signcanlendar.ExpandCalendarView
import com.zentadex.quatetix.ui.component.signcanlendar.MonthSignView
import com.zentadex.quatetix.ui.dialog.DailySignRetroactiveDialogFragment
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment
import com.zentadex.quatetix.utils.ToastUtils
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar
import com.quatetix.admanager.AdFactoryProvider

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * 每日签到：签到日历、签到、看视频领酷币、补签
 */
class DailySignActivity : BaseMvpLceActivity<DailySignBean, DailySignView, DailySignPresenter>(), DailySignView {

    /**
     * 最近一次加载的签到信息，加载完成前为 null
     */
    var dailySignBean: DailySignBean? = null

    /**
     * 补签弹窗
     */
    var signDialog: DailySignRetroactiveDialogFragment? = null

    /**
     * 签到奖励弹窗
     */
    var rewardDialog: MessageDialogFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_daily_sign

    override fun getPageTitle(): String = "每日签到"

    override fun createPresenter(): DailySignPresenter = DailySignPresenter(this)

    override fun initToolbar() {
        DefaultNavBar.Builder(this, findViewById<ViewGroup>(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(View.OnClickListener { Navigator.back() })
                .setTitle("每日签到")
                .build()
    }

    override fun initViews() {
        val calendarView = calendarView()
        calendarView.setSignClickListener(SignButtonListener(this))
        calendarView.setExpandClickListener(View.OnClickListener { calendarView.toggleExpand() })
        // A day tap brings the day's view, the month info and the date, which showRetroactive
        // needs in order to check the day and hand on the cell.
        calendarView.setSignItemClickListener(MonthSignView.OnSignClickListener { daySignView, signInfo, dateBean ->
            showRetroactive(daySignView, signInfo, dateBean)
        })
    }

    override fun loadTasks() {
        loadData(false)
    }

    override fun loadData(pullToRefresh: Boolean) {
        // The result arrives later in setData, which stores it and passes it to the calendar.
        showLoading(pullToRefresh)
        presenter.loadDailySign()
    }

    override fun setData(data: DailySignBean) {
        dailySignBean = data
        calendarView().setDailySignBean(data)
    }

    private fun calendarView(): ExpandCalendarView = findViewById<ExpandCalendarView>(R.id.ecv_daily_sign_view)!!

    /**
     * 看视频领酷币：先取今天的签到视频广告
     */
    fun performSign() {
        presenter.loadSignVideoAd()
    }

    /**
     * 签到视频广告信息（ad_id、platform、is_show）：可看时加载激励视频，看完后由 DailySignRewardAdListener 领奖
     */
    override fun showSignVideoAd(map: HashMap<String, String>) {
        val adId = map["ad_id"]
        val factory = AdFactoryProvider.getFactory(map["platform"])
        // Each of three gaps ends here with a toast: is_show equal to the text false, no ad_id, or
        // no factory for the platform.
        if (map["is_show"] == "false" || adId == null || factory == null) {
            ToastUtils.show("暂无可观看的视频")
            return
        }
        val ad = factory.createRewardVideoAd(this, adId)
        // The ad id doubles as the reward token, so the listener sends it to verifyReward once the
        // view is rewarded.
        ad.setRewardAdInteractionListener(DailySignRewardAdListener(ad, adId, this))
        // This call only starts loading; the listener shows the ad in onAdLoaded.
        ad.loadAd()
    }

    /**
     * 签到或视频领奖成功：弹出奖励，并重新加载签到信息。
     * 签到结果带 sign_days，视频奖励不带。
     */
    override fun makeUpSign(map: HashMap<String, String>) {
        val isSignResult = map.containsKey("sign_days")
        // For a sign result with reward 5, the text becomes 签到成功，获得<font color='red'>5酷币</font>; a
        // video reward leaves out the first part.
        val content = (if (isSignResult) "签到成功，" else "") +
                "获得<font color='red'>" + map["reward"] + "酷币</font>"
        val dialog = MessageDialogFragment.newInstance("看视频领酷币", content, false, true)
        dialog.setListener(object : MessageDialogFragment.MessageDialogListener {
            override fun onConfirm() {
                // isSignResult is captured, so the confirm button picks its follow-up action by
                // the kind of result this dialog shows.
                if (isSignResult) {
                    DismissDialogAction(this@DailySignActivity).invoke()
                } else {
                    RefreshAfterDismissAction(this@DailySignActivity).invoke()
                }
            }

            override fun onCancel() {
            }
        })
        rewardDialog = dialog
        dialog.showDialog(supportFragmentManager, "reward")
        // The reload starts right away, without waiting for the dialog to be confirmed.
        presenter.loadDailySign()
    }

    /**
     * The presenter reports a sign through makeUpSign, so this is not called.
     */
    override fun sign(map: HashMap<String, String>) {
    }

    /**
     * The presenter reports no check result, so this is not called.
     */
    override fun checkSign(map: HashMap<String, String>) {
    }

    /**
     * 点击日历中的某一天：本月今天以前未签到的日子可以补签
     */
    private fun showRetroactive(itemView: DaySignView, monthSignInfoBean: DailySignBean.MonthSignInfoBean,
                                dateBean: DailySignBean.MonthSignInfoBean.DateBean) {
        if (dateBean.is_signed()) {
            return
        }
        val calendar = Calendar.getInstance()
        // The day number comes from the bean's position in the month list; a bean not in the list
        // gives indexOf -1, so day 0, which the next check rejects.
        val day = monthSignInfoBean.dateBeans.indexOf(dateBean) + 1
        // With today the 15th, days 1 to 14 pass; day 15 or later, or any month other than the
        // current one, gets the toast.
        if (monthSignInfoBean.month != calendar.get(Calendar.MONTH) + 1
                || day < 1 || day >= calendar.get(Calendar.DAY_OF_MONTH)) {
            ToastUtils.show("只能补签本月今天以前的日期")
            return
        }
        // The calendar still holds today's year and month, so only the day changes; day 14 is
        // formatted as yyyy-MM-14 for the dialog.
        calendar.set(Calendar.DAY_OF_MONTH, day)
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)
        presenter.loadRetroactiveInfo { info ->
            val dialog = DailySignRetroactiveDialogFragment.newInstance(date, info)
            dialog.setOnSignSuccessAction(SignSuccessAction(this, monthSignInfoBean, dateBean, itemView))
            signDialog = dialog
            dialog.showDialog(supportFragmentManager, "retroactive")
        }
    }
}
