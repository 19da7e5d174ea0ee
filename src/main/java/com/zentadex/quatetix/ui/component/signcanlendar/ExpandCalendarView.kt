/*
 * Shows a daily sign-in calendar card. setDailySignBean stores the bean, passes the current month
 * to the MonthSignView and writes a summary line through setMonthSignInfoBean. The isExpanded flag
 * is shared by the month arrows and toggleExpand: the arrows collapse the grid and switch between
 * last and current month, while toggleExpand flips the grid and shows or hides the arrows. The
 * host supplies the sign, expand and day-click handlers. setDailySignBean must run before the
 * arrows or toggleExpand are used, because both read the stored bean.
 */
package com.zentadex.quatetix.ui.component.signcanlendar

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zentadex.quatetix.R
import com.zentadex.quatetix.model.bean.DailySignBean
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.repository.manager.ConfigManager
import com.zentadex.quatetix.ui.activity.EasyWebActivity
import com.zentadex.quatetix.utils.DensityUtils
import kotlin.jvm.JvmOverloads

/**
 * Builds its content once in init, and every later lookup goes through findViewById on the
 * inflated child.
 */
class ExpandCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Starts true, is passed to MonthSignView.setData on every month change, and is flipped by
     * toggleExpand.
     */
    private var isExpanded = true

    /**
     * Null until setDailySignBean is called.
     */
    private var dailySignBean: DailySignBean? = null


    init {
        initView(context)
    }

    /**
     * Inflates with attachToRoot false and then adds the view with full width and wrap height, so
     * these params replace those of the layout root.
     */
    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_daily_sign_expand_calendar, this, false)
        addView(view, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        findViewById<View>(R.id.iv_daily_sign_pre_indcator).setOnClickListener(this)
        findViewById<View>(R.id.iv_daily_sign_next_indcator).setOnClickListener(this)
        findViewById<View>(R.id.tv_daily_sign_rule).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_daily_sign_award_tip).setOnClickListener(this)
        // The award tip text comes from the sign_info in ConfigManager at construction, not from
        // the bean.
        findViewById<TextView>(R.id.tv_daily_sign_award_tip).text =
            ConfigManager.getInstance().configInfoBean.sign_info.award_info
    }

    /**
     * Both arrow branches collapse the grid and show the chosen month in the summary and the grid.
     * They then hide the tapped arrow and show the opposite one, so only one arrow is visible
     * after a switch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_daily_sign_pre_indcator -> {//上一个月
                isExpanded = false
                // Expects setDailySignBean to have supplied last month's info.
                setMonthSignInfoBean(dailySignBean?.last_month_sign_info!!)
                findViewById<MonthSignView>(R.id.msv_daily_sign_month_view).setData(dailySignBean?.last_month_sign_info, isExpanded)
                findViewById<ImageView>(R.id.iv_daily_sign_bottom_indcator).setImageResource(R.mipmap.ic_daily_sign_bottom_indicator_less)
                v?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_daily_sign_next_indcator).visibility = View.VISIBLE
            }
            R.id.iv_daily_sign_next_indcator -> {//下一个月
                isExpanded = false
                setMonthSignInfoBean(dailySignBean?.current_month_sign_info!!)
                findViewById<MonthSignView>(R.id.msv_daily_sign_month_view).setData(dailySignBean?.current_month_sign_info, isExpanded)
                findViewById<ImageView>(R.id.iv_daily_sign_bottom_indcator).setImageResource(R.mipmap.ic_daily_sign_bottom_indicator_less)
                v?.visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_daily_sign_pre_indcator).visibility = View.VISIBLE
            }
            R.id.tv_daily_sign_rule -> {//规则
                // Both link branches open EasyWebActivity with the page address in the "url"
                // extra, started through Navigator.
                val signIntent = Intent(context, EasyWebActivity::class.java)
                signIntent.putExtra("url", "https://m.app.example/m/signrule")
                Navigator.start(context, signIntent)
            }
            R.id.tv_daily_sign_award_tip -> {//额外奖励
                val signIntent = Intent(context, EasyWebActivity::class.java)
                signIntent.putExtra("url", "https://m.app.example/app/sign_award")
                Navigator.start(context, signIntent)
            }
        }
    }

    /**
     * 设置签到信息
     */
    fun setDailySignBean(dailySignBean: DailySignBean) {
        this.dailySignBean = dailySignBean
        findViewById<MonthSignView>(R.id.msv_daily_sign_month_view).setData(dailySignBean.current_month_sign_info, isExpanded)
        var dayInfoBean = dailySignBean.current_day_info
        // Keeps the day info only when is_signed is true. A null day or an unsigned day leaves the
        // operate button as the layout defines it.
        dayInfoBean = if (dayInfoBean?.is_signed == true) dayInfoBean else null
        if (dayInfoBean != null) {
            // A signed day swaps the operate button's text and background to the video reward
            // style.
            findViewById<TextView>(R.id.tv_daily_sign_operate).text = "看视频领酷币"
            findViewById<TextView>(R.id.tv_daily_sign_operate)
                    .setBackgroundResource(R.drawable.shape_round_rect_solid_gradient_daily_sign_ad_radius5)
        }
        // The grid gets current_month_sign_info even when it is null, but the summary line updates
        // only when it is present.
        dailySignBean.current_month_sign_info?.let { setMonthSignInfoBean(it) }
    }

    /**
     * 设置展开点击事件
     */
    fun setExpandClickListener(onClickListener: OnClickListener) {
        // The listener goes on the bottom indicator row. Nothing here expands the card, so that
        // happens only if the caller invokes toggleExpand.
        findViewById<LinearLayout>(R.id.ll_daily_sign_bottom_indcator).setOnClickListener(onClickListener)
    }

    /**
     * 设置月签到信息
     */
    fun setMonthSignInfoBean(signInfoBean: DailySignBean.MonthSignInfoBean) {
        // Both branches apply the primary color and 13sp to the whole text. Only the partial
        // branch adds a highlight.
        val defaultColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))
        val defaultSize = AbsoluteSizeSpan(DensityUtils.sp2px(13))
        val spannableString: SpannableString
        if (signInfoBean.sign_days == signInfoBean.total_days) {
            // When every day is signed, the message names the next month and wraps December. For
            // example, month 12 becomes 13, is reset to 1, and the text reads 1月2日.
            var month = signInfoBean.month + 1
            month = if (month == 13) 1 else month
            spannableString = SpannableString("本月已满勤，等待" + month + "月2日开奖！")
            spannableString.setSpan(defaultColor, 0, spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(defaultSize, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tv_daily_sign_description).text = spannableString
            return
        }
        val highlightColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_FF8C3D))
        spannableString = SpannableString(signInfoBean.month.toString() + "月已签" +
                signInfoBean.sign_days + "天，距离大奖还有" + (signInfoBean.total_days - signInfoBean.sign_days) +
                "天")
        spannableString.setSpan(defaultColor, 0, spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(defaultSize, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The highlight covers just the signed-day count. For month 9 with sign_days 12 and
        // total_days 30, the text is 9月已签12天，距离大奖还有18天. startIndex is 1 + 3 = 4, so the span
        // covers indices 4 to 6, which is "12".
        val startIndex = signInfoBean.month.toString().length + "月已签".length
        spannableString.setSpan(highlightColor, startIndex, startIndex + signInfoBean.sign_days.toString().length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_daily_sign_description).text = spannableString
    }

    /**
     * 签到点击事件
     */
    fun setSignClickListener(onClickListener: OnClickListener) {
        findViewById<TextView>(R.id.tv_daily_sign_operate).setOnClickListener(onClickListener)
    }

    /**
     * 签到每一项点击事件
     */
    fun setSignItemClickListener(onSignClickItemListener: MonthSignView.OnSignClickListener) {
        findViewById<MonthSignView>(R.id.msv_daily_sign_month_view).setOnSignClickListener(onSignClickItemListener)
    }

    /**
     * 切换展开
     */
    fun toggleExpand() {
        // The grid always returns to the current month here, even if an arrow had switched it to
        // last month.
        isExpanded = !isExpanded
        findViewById<MonthSignView>(R.id.msv_daily_sign_month_view).setData(dailySignBean?.current_month_sign_info, isExpanded)
        val indcatorImageView = findViewById<ImageView>(R.id.iv_daily_sign_bottom_indcator)

        if (isExpanded) {
            setMonthSignInfoBean(dailySignBean?.current_month_sign_info!!)
            indcatorImageView.setImageResource(R.mipmap.ic_daily_sign_bottom_indicator_more)
            findViewById<ImageView>(R.id.iv_daily_sign_pre_indcator).visibility = View.INVISIBLE //屏蔽掉上下翻月页的按钮
            findViewById<ImageView>(R.id.iv_daily_sign_next_indcator).visibility = View.INVISIBLE
        } else {
            // Collapsing shows the previous-month arrow only when last month's info exists. The
            // next arrow and the summary line are left as they were.
            if (dailySignBean?.last_month_sign_info != null) {
                findViewById<ImageView>(R.id.iv_daily_sign_pre_indcator).visibility = View.VISIBLE
            }
            indcatorImageView.setImageResource(R.mipmap.ic_daily_sign_bottom_indicator_less)
        }
    }
}
