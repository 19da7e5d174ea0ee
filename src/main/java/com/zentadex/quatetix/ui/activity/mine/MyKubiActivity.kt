/*
 * Displays the user's kubi balance and routes to the record and charge screens. The presenter from
 * createPresenter is asked for the balance on every onResume and answers through showMessage,
 * which writes the text into the bound counter. Every record row opens the same history screen,
 * told apart only by the title extra, while the charge button opens the charge screen instead.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.zentadex.quatetix.R
import com.zentadex.quatetix.navigation.Navigator
import com.zentadex.quatetix.presenter.KubiPresenter
import com.zentadex.quatetix.presenter.view.MessageView
import com.zentadex.quatetix.ui.base.BaseMvpActivity
import com.zentadex.quatetix.utils.FontUtils
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar

class MyKubiActivity : BaseMvpActivity<MessageView, KubiPresenter>(), MessageView {

  @BindView(R.id.tv_kubi_num)
  lateinit var mKubiNumTv: TextView

  override fun getLayoutId(): Int {
    return R.layout.activity_mykubi
  }

  /**
   * Applies the bundled DIN bold font to the counter, so mKubiNumTv must already be bound when
   * initData runs.
   */
  override fun initData() {
    FontUtils.setFont(mKubiNumTv, "fonts/DIN-Bold.otf")
  }

  override fun title(): String {
    return "酷币"
  }

  override fun initTitleBar() {
    DefaultNavBar.Builder(this, findViewById<ViewGroup>(R.id.root_view))
        .setLeftIcon(R.drawable.ic_back_black)
        .setLeftIconClick(NavigateMainListener)
        .setTitle("酷币")
        .build()
  }

  override fun onResume() {
    super.onResume()
    // Loading here rather than in initData refreshes the balance each time the user comes back
    // from the charge or record screens.
    presenter.loadKubiBalance()
  }

  /**
   * btn_charge comes from com.quatetix.reader.R, the rest from com.zentadex.quatetix.R; each branch below
   * must use the same R class as here to match view.id.
   */
  @OnClick(R.id.rl_chargerecord, com.quatetix.reader.R.id.btn_charge, R.id.rl_payrecord, R.id.rl_guardrecord, R.id.rl_jfrecord, R.id.rl_subscribe)
  fun onViewClicked(view: View) {
    // The five record branches differ only in the "title" extra handed to the same history screen.
    when (view.id) {
      R.id.rl_chargerecord // 充值记录
      -> {
        val intent = Intent()
        intent.setClass(this, HistroyRecordActivity::class.java)
        intent.putExtra("title", "充值记录")
        Navigator.navigate(this, intent)
      }
      R.id.rl_payrecord // 打赏记录
      -> {
        val intent = Intent()
        intent.setClass(this, HistroyRecordActivity::class.java)
        intent.putExtra("title", "打赏记录")
        Navigator.navigate(this, intent)
      }
      R.id.rl_guardrecord // 守护记录
      -> {
        val intent = Intent()
        intent.setClass(this, HistroyRecordActivity::class.java)
        intent.putExtra("title", "守护记录")
        Navigator.navigate(this, intent)
      }
      R.id.rl_jfrecord // 解封记录
      -> {
        val intent = Intent()
        intent.setClass(this, HistroyRecordActivity::class.java)
        intent.putExtra("title", "解封记录")
        Navigator.navigate(this, intent)
      }
      R.id.rl_subscribe // 订阅记录
      -> {
        val intent = Intent()
        intent.setClass(this, HistroyRecordActivity::class.java)
        intent.putExtra("title", "订阅记录")
        Navigator.navigate(this, intent)
      }
      com.quatetix.reader.R.id.btn_charge // 充值
      -> Navigator.navigate(ChargeActivity::class.java)

      else -> {
      }
    }
  }

  /**
   * Presenter callback that shows the balance string exactly as received, with no formatting.
   */
  override fun showMessage(kubi: String) {
    mKubiNumTv.text = kubi
  }

  override fun createPresenter(): KubiPresenter {
    return KubiPresenter(this)
  }
}
