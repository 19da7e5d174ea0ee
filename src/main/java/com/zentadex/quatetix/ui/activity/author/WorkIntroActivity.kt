/*
 * Edit screen for an introduction text. The field is prefilled from the intent's intro extra when
 * that extra is non-empty. The toolbar offers a back icon and an ok text, and the ok text passes
 * saving to WorkIntroSaveListener. The companion exposes requestCode 100.
 */
package com.zentadex.quatetix.ui.activity.author

import android.view.ViewGroup
import android.widget.EditText
import butterknife.BindView
import com.zentadex.quatetix.R
import com.zentadex.quatetix.ui.base.BaseActivity
import com.zentadex.quatetix.utils.StringUtils
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar

class WorkIntroActivity : BaseActivity() {

    @BindView(R.id.et_intro)
    lateinit var mIntroEt: EditText

    override fun getPageTitle(): String {
        return getString(R.string.work_intro_label)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_intro
    }

    override fun initData() {
        super.initData()
        // Empty text counts as absent, so the field is only overwritten with real content.
        var content: String? = intent.getStringExtra("intro")
        if (StringUtils.isEmpty(content)) {
            content = null
        }

        if (content != null) {
            mIntroEt.setText(content)
        }
    }

    /**
     * Left empty, because the field is bound by annotation and filled in initData.
     */
    override fun initView() {

    }

    override fun initToolbar() {
        DefaultNavBar.Builder(this, findViewById<ViewGroup>(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(WorkIntroBackListener)
                .setRightText(getString(R.string.ok)).setRightTextClick(WorkIntroSaveListener(this))
                .setTitle(getString(R.string.work_intro_label)).build()
    }

    companion object {

        val requestCode = 100
    }
}
