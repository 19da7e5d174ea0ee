/*
 * Edit screen for a chapter postscript and an optional link. Both fields are filled from the
 * launching intent's ps_content and link extras. The toolbar's left icon closes the screen, and
 * its right text passes submission to ChapterPsSubmitListener. The companion exposes requestCode
 * 102.
 */
package com.zentadex.quatetix.ui.activity.author

import android.view.ViewGroup
import android.widget.EditText
import butterknife.BindView
import com.zentadex.quatetix.R
import com.zentadex.quatetix.ui.base.BaseActivity
import com.zentadex.quatetix.utils.StringUtils
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar

class ChapterPsActivity : BaseActivity() {

    @BindView(R.id.et_intro)
    lateinit var mIntroEt: EditText
    @BindView(R.id.et_car)
    lateinit var mCarEt: EditText

    override fun getPageTitle(): String {
        return getString(R.string.chapter_ps_title)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chapter_ps
    }

    override fun initData() {
        super.initData()
        // An extra that StringUtils.isEmpty reports as empty becomes null, so the field is only
        // set with real text and otherwise keeps what it had.
        var content: String? = intent.getStringExtra("ps_content")
        if (StringUtils.isEmpty(content)) {
            content = null
        }

        if (content != null) {
            mIntroEt.setText(content)
        }

        // The link extra follows the same rule for the second field.
        var link: String? = intent.getStringExtra("link")
        if (StringUtils.isEmpty(link)) {
            link = null
        }

        if (link != null) {
            mCarEt.setText(link)
        }
    }

    /**
     * Left empty, because the fields are bound by annotation and filled in initData.
     */
    override fun initView() {

    }

    override fun initToolbar() {
        DefaultNavBar.Builder(this, findViewById<ViewGroup>(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(CloseClickListener)
                .setRightText(getString(R.string.ok)).setRightTextClick(ChapterPsSubmitListener(this))
                .setTitle(getString(R.string.chapter_ps_title)).build()
    }

    companion object {

        val requestCode = 102
    }
}
