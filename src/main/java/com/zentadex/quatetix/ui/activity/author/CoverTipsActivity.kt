/*
 * Static help page that reads nothing from the intent. initView loads three string resources and
 * renders each one as HTML into its own bound text view. The toolbar has only a back icon and the
 * title, and the back icon goes through CoverTipsBackListener.
 */
package com.zentadex.quatetix.ui.activity.author

import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.zentadex.quatetix.R
import com.zentadex.quatetix.ui.base.BaseActivity
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar

class CoverTipsActivity : BaseActivity() {

    @BindView(R.id.tv_require)
    lateinit var mRequireTv: TextView
    @BindView(R.id.tv_tips)
    lateinit var mTipsTv: TextView
    @BindView(R.id.tv_apply_tips)
    lateinit var mApplyTipsTv: TextView

    override fun getPageTitle(): String {
        return getString(R.string.cover_requirements_title)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cover_tips
    }

    override fun initView() {
        val require = getString(R.string.cover_size_label)
        val tips = getString(R.string.cover_tips_detail_label)
        val applyTips = getString(R.string.cover_apply_detail_label)
        // Html.fromHtml turns the markup in each string into styled text. This one-argument form
        // is deprecated from API 24 but still works.
        mRequireTv.text = Html.fromHtml(require)
        mTipsTv.text = Html.fromHtml(tips)
        mApplyTipsTv.text = Html.fromHtml(applyTips)
    }

    override fun initToolbar() {
        DefaultNavBar.Builder(this, findViewById<ViewGroup>(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(CoverTipsBackListener)
                .setTitle(getString(R.string.cover_requirements_title)).build()
    }

}
