/*
 * Shows a welfare-task screen with four cards: an ad-watch task, a daily task, a one-off recharge
 * task and a three-day continuous sign-in task. The presenter loads a JSON object and passes it to
 * showTasks, which parses each task into a TaskBean field and then calls bindTaskViews to set each
 * card's text, icon and button state. Clicks go to onViewClicked, which either calls the presenter
 * (claim a reward, change a task) or opens another screen. The click handlers read the TaskBean
 * fields with !!, so showTasks must run before they are used, and showDailyTask refreshes only the
 * daily card.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.zentadex.quatetix.R
import com.zentadex.quatetix.model.bean.TaskBean
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.presenter.TaskPresenter
import com.zentadex.quatetix.presenter.view.TaskView
import com.zentadex.quatetix.ui.base.BaseMvpActivity
import com.zentadex.quatetix.utils.DateUtils
import com.zentadex.quatetix.utils.DeviceUtils
import com.zentadex.quatetix.utils.JsonUtils
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar
import com.google.gson.JsonObject
import com.quatetix.admanager.AdFactoryProvider
import com.quatetix.admanager.IRewardVideoAd

/**
 * Implements TaskView so the presenter created in createPresenter can call showTasks and
 * showDailyTask back on this screen.
 */
class TaskActivity : BaseMvpActivity<TaskView, TaskPresenter>(), TaskView {

    @BindView(R.id.tv_ad_view)
    lateinit var mAdViewTv: TextView
    @BindView(R.id.iv_day_icon)
    lateinit var mDayiconIv: ImageView
    @BindView(R.id.tv_sign_day_repeat)
    lateinit var mDayChangeBtn: TextView
    @BindView(R.id.tv_detail_repeat)
    lateinit var mDayDetailTv: TextView
    @BindView(R.id.tv_day_complete)
    lateinit var mDayStateTv: TextView
    @BindView(R.id.tv_sign_repeat)
    lateinit var mContinueChangeBtn: TextView
    @BindView(R.id.tv_description_repeat)
    lateinit var mDayDescriptionTv: TextView
    @BindView(R.id.tv_detail_reward)
    lateinit var mAdDetailTv: TextView
    @BindView(R.id.tv_ad_success)
    lateinit var mAdStateTv: TextView
    @BindView(R.id.tv_description_reward)
    lateinit var mAdDescriptionTv: TextView
    @BindView(R.id.iv_three_icon)
    lateinit var mThreeiconIv: ImageView

    @BindView(R.id.tv_three_repeat_progress)
    lateinit var mThreeProgressTv: TextView
    @BindView(R.id.tv_three_sign_success)
    lateinit var mThreeStateTv: TextView
    @BindView(R.id.tv_detail_three_repeat)
    lateinit var mThreeDetailTv: TextView
    @BindView(R.id.tv_description_three_repeat)
    lateinit var mThreeDescriptionTv: TextView
    @BindView(R.id.tv_detail_pay)
    lateinit var mPayDetailTv: TextView

    @BindView(R.id.tv_recharge_success)
    lateinit var mPayStateTv: TextView
    @BindView(R.id.tv_description_pay)
    lateinit var mPayDescriptionTv: TextView


    /**
     * Created on the first tap of the ad view, then reused for later taps, each of which only
     * reloads it.
     */
    var rewardAd: IRewardVideoAd? = null

    private var dailyTask: TaskBean? = null

    private var adTask: TaskBean? = null

    /**
     * Set only when a continuous-task entry's date matches the formatted date in bindTaskViews;
     * the change and claim handlers for that card dereference it with !!.
     */
    private var todayContinueTask: TaskBean? = null
    //连续签到奖励是否已领取
    private var continueCollected = 0
    //充值任务
    private var chargeTask: TaskBean? = null


    override fun initData() {

    }

    /**
     * Indexed by task_id - 1, so task_id 1 maps to the first entry; with six entries, an id
     * outside 1..6 makes the lookup throw.
     */
    private val taskNames: Array<String> = arrayOf(
            "推荐1次",
            "签到1本书",
            "分享1次",
            "单次充值2元及以上",
            "发1条书评",
            "点击1次广告")
    /**
     * Has five icons against six names, so callers use getOrNull: task_id 6 looks up index 5, gets
     * null and leaves the current icon in place.
     */
    private val taskIcons = intArrayOf(R.mipmap.ic_task_recommend,
            R.mipmap.ic_task_sign,
            R.mipmap.ic_task_share,
            R.mipmap.ic_task_login_reward,
            R.mipmap.ic_task_comment
    )
    /**
     * Filled by showTasks from keys "0", "1" and "2" in that order, skipping entries that parse to
     * null; a task's position in this list is treated as its day number.
     */
    private val continueTasks: ArrayList<TaskBean> = ArrayList()


    private fun loadRewardAd() {

        if (rewardAd == null) {

            // A package-name match is checked after the channel check, so it overrides the VIVO
            // slot when both apply.
            var adId = "REWARD_AD_SLOT_ID_DEFAULT"
            if (DeviceUtils.getChannel(this) == "VIVO") {
                adId = "REWARD_AD_SLOT_ID_VIVO"
            }
            if (packageName == "com.quatetix.reader") {
                adId = "REWARD_AD_SLOT_ID_READER"
            }

            // Uses the "toutiao" ad factory; the !! throws if that factory returns null.
            rewardAd = AdFactoryProvider.getFactory("toutiao")!!.createRewardVideoAd(this, adId)
            rewardAd!!.setRewardAdInteractionListener(RewardAdListener(this))
        }
        rewardAd!!.loadAd()
    }

    /**
     * Requires adTask, dailyTask and chargeTask to be non-null and continueTasks to have at least
     * one entry, as left by showTasks.
     */
    private fun bindTaskViews() {

        //视频广告任务
        mAdDetailTv.text = "点一次广告"
        mAdDescriptionTv.text = "奖励300豆"
        // Each card follows the same three states: finished 0 shows not done and disables the
        // button; finished with collected 0 makes it claimable; otherwise it shows done and
        // disables it.
        if (adTask!!.finished == 0) {
            mAdStateTv.text = "未完成"
            mAdStateTv.isSelected = false
            mAdStateTv.isClickable = false

        } else {
            // Hides the watch-ad link once the ad task is finished, so the ad cannot be started
            // again from this card.
            mAdViewTv!!.visibility = View.INVISIBLE
            if (adTask!!.collected == 0) {
                mAdStateTv.text = "领取"
                mAdStateTv.isSelected = true
                mAdStateTv.isClickable = true
            } else {
                mAdStateTv.text = "已完成"
                mAdStateTv!!.isSelected = false
                mAdStateTv!!.isClickable = false
            }
        }


        //每日任务
        val taskIdInt = dailyTask!!.task_id
        mDayDetailTv.text = taskNames[taskIdInt - 1]
        mDayDescriptionTv.text = "奖励300豆"
        taskIcons.getOrNull(taskIdInt - 1)?.let { mDayiconIv!!.setImageResource(it) }

        if (dailyTask!!.finished == 0) {
            mDayStateTv.text = "未完成"
            mDayStateTv.isSelected = false
            mDayStateTv.isClickable = false

            mDayChangeBtn.visibility = View.VISIBLE
        } else {
            mDayChangeBtn.visibility = View.GONE
            if (dailyTask!!.collected == 0) {
                mDayStateTv.text = "领取"
                mDayStateTv!!.isSelected = true
                mDayStateTv.isClickable = true

            } else {
                mDayStateTv.text = "已完成"
                mDayStateTv.isSelected = false
                mDayStateTv.isClickable = false
            }
        }

        // 充值任务
        val payTaskIdInt = chargeTask!!.task_id
        mPayDescriptionTv.text = chargeTask!!.description
        mPayDetailTv.text = taskNames[payTaskIdInt - 1]

        // An unfinished charge task keeps the button clickable, because onViewClicked sends that
        // tap to the recharge screen.
        if (chargeTask!!.finished == 0) {
            mPayStateTv.text = "去充值"
            mPayStateTv.isSelected = true
            mPayStateTv.isClickable = true
        } else {
            if (chargeTask!!.collected == 0) {
                mPayStateTv.text = "领取"
                mPayStateTv.isSelected = false
                mPayStateTv.isClickable = true
            } else {
                mPayStateTv.text = "已完成"
                mPayStateTv.isSelected = true
                mPayStateTv.isClickable = false

            }
        }


        //连续签到任务
        val dayFormat = DateUtils.format("yyyy-MM-dd")
        mThreeDetailTv.text = taskNames[continueTasks[0].task_id - 1]
        // Stays at 0/3 when no entry matches, or when the matching entry is unfinished.
        mThreeProgressTv.text = "（0/3天）"
        for (i in continueTasks.indices) {
            if (continueTasks[i].date == dayFormat) {
                //是当天的任务
                todayContinueTask = continueTasks[i]

                mThreeDescriptionTv.text = "奖励1千豆"
                taskIcons.getOrNull(continueTasks[i].task_id - 1)?.let { mThreeiconIv.setImageResource(it) }
                mThreeDetailTv.text = taskNames[continueTasks[0].task_id - 1]

                if (continueTasks[i].finished == 0) {
                    mThreeStateTv!!.text = "未完成"
                    mThreeStateTv.isSelected = false
                    mThreeStateTv.isClickable = false

                    mContinueChangeBtn!!.visibility = View.VISIBLE
                } else {
                    mContinueChangeBtn.visibility = View.GONE

                    // The reward can be claimed only when the matching entry is the last one in
                    // the list and continueCollected is 0. With three entries, a finished match at
                    // i=2 shows the claim button, while a finished match at i=1 shows that today
                    // is done.
                    if (continueCollected == 0) {
                        if (i == continueTasks.size - 1) {
                            //如果是最后一天签到,领取奖励
                            mThreeStateTv.text = "领取"
                            mThreeStateTv.isSelected = true
                            mThreeStateTv.isClickable = true
                        } else {
                            mThreeStateTv.text = "今日已做"
                            mThreeStateTv.isSelected = false
                            mThreeStateTv.isClickable = false
                        }
                    } else {
                        mThreeStateTv.text = "已完成"
                        mThreeStateTv.isSelected = false
                        mThreeStateTv.isClickable = false
                    }
                }

                if (continueTasks[i].finished == 1) {
                    // Progress is the matched position plus one: a finished match at i=1 shows
                    // (2/3天).
                    mThreeProgressTv!!.text = "（" + (i + 1) + "/3天）"
                }
            }
        }
    }


    /**
     * Runs the base-class load first, then asks the presenter for the task JSON, whose result
     * arrives in showTasks.
     */
    override fun loadTasks() {
        super.loadTasks()
        presenter.loadTasks()


    }

    override fun initTitleBar() {

        DefaultNavBar.Builder(this, findViewById<View>(R.id.root_view) as ViewGroup)
                .setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(View.OnClickListener { Navigator.back() }).setTitle("福利任务").build()
    }


    override fun getPageTitle(): String {
        return "福利任务"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_task
    }

    override fun createPresenter(): TaskPresenter {
        return TaskPresenter(this)
    }

    override fun showTasks(jsonObject: JsonObject) {


        // Each task is turned back into a JSON string and then parsed into a TaskBean.
        adTask = JsonUtils.fromJson(jsonObject["ad_task"].toString(), TaskBean::class.java)
        dailyTask = JsonUtils.fromJson(jsonObject["daily_task"].toString(), TaskBean::class.java)
        chargeTask = JsonUtils.fromJson(jsonObject["charge_task"].toString(), TaskBean::class.java)

        // Cleared first so a reload replaces the previous days instead of adding to them.
        continueTasks.clear()
        var tempTask: TaskBean?
        for (i in 0..2) {

            // Reads the day entries under the string keys "0", "1" and "2" of continue_task;
            // adding "" leaves the key unchanged.
            tempTask = JsonUtils.fromJson(jsonObject.getAsJsonObject("continue_task")[i.toString() + ""].toString(), TaskBean::class.java)
            if (tempTask != null) {
                continueTasks.add(tempTask)
            }
        }

        // Whether the continuous reward was already collected is read once for the whole group,
        // not per day.
        val collected = jsonObject.getAsJsonObject("continue_task")["collected"].asInt
        continueCollected = collected

        // Called only after every field and the list are set, because bindTaskViews dereferences
        // all of them.
        bindTaskViews()
    }


    /**
     * Replaces only dailyTask and redraws just the daily card, using the same state rules as
     * bindTaskViews.
     */
    override fun showDailyTask(taskBean: TaskBean) {

        this.dailyTask = taskBean
        //每日任务
        val taskIdInt = dailyTask!!.task_id
        mDayDetailTv.text = taskNames[taskIdInt - 1]
        mDayDescriptionTv.text = "奖励300豆"
        taskIcons.getOrNull(taskIdInt - 1)?.let { mDayiconIv.setImageResource(it) }

        if (dailyTask!!.finished == 0) {
            mDayStateTv.text = "未完成"
            mDayStateTv.isSelected = false
            mDayStateTv.isClickable = false

            mDayChangeBtn.visibility = View.VISIBLE
        } else {
            mDayChangeBtn.visibility = View.GONE
            if (dailyTask!!.collected == 0) {
                mDayStateTv.text = "领取"
                mDayStateTv!!.isSelected = true
                mDayStateTv.isClickable = true

            } else {
                mDayStateTv.text = "已完成"
                mDayStateTv.isSelected = false
                mDayStateTv.isClickable = false
            }
        }
    }

    /**
     * One handler serves every card button; the view id decides the action, and each presenter
     * call is told which task group the reward belongs to.
     */
    @OnClick(R.id.rl_day_sign, R.id.tv_day_complete, R.id.tv_sign_day_repeat, R.id.tv_three_sign_success,
            R.id.tv_ad_success, R.id.tv_recharge_success, R.id.tv_sign_repeat, R.id.tv_ad_view)
    fun onViewClicked(view: View) {

        when (view.id) {
            //签到
            R.id.rl_day_sign -> Navigator.start(LoginRewardActivity::class.java)
            //更改每日任务
            R.id.tv_sign_day_repeat -> presenter.changeDailyTask(dailyTask!!.task_id.toString())
            //每日任务下面的领取按钮
            R.id.tv_day_complete -> presenter.receiveReward(dailyTask!!.task_id.toString(), "daily")
            //观看激励视频广告
            R.id.tv_ad_view -> loadRewardAd()
            //领取连续签到的奖励
            R.id.tv_three_sign_success -> presenter.receiveReward(
                    todayContinueTask!!.task_id.toString(),
                    "continue")
            //更改连续签到任务
            R.id.tv_sign_repeat -> presenter.changeContinueTask(todayContinueTask!!.task_id.toString())
            R.id.tv_ad_success -> presenter.receiveReward(adTask!!.task_id.toString(), "ad_task")

            //单次充值任务
            R.id.tv_recharge_success -> {
                // A null or unfinished charge task opens the recharge screen; only a finished one
                // claims the reward. The button stays clickable when finished and not yet
                // collected.
                if (chargeTask != null && chargeTask!!.finished == 1) {
                    presenter.receiveReward(chargeTask!!.task_id.toString(), "charge")

                } else {
                    Navigator.start(ChargeActivity::class.java)
                }
            }
        }
    }
}
