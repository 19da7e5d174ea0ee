/*
 * Shows a top-up screen where the user picks a payment channel and an amount, then asks the
 * presenter for payment data and passes the reply to the PayManager SDK. initData fills three
 * channels and twelve fixed amounts and preselects the first of each. The item listeners receive
 * the activity, so they can reach its internal selectedBean, selectedMoney and setCostText.
 * Pressing OK calls presenter.pay with the channel's path and the amount. onPayInfo then starts
 * the SDK payment. onDestroy releases the PayManager instance.
 */
package com.zentadex.quatetix.ui.activity.mine

import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.zentadex.quatetix.R
import com.zentadex.quatetix.model.bean.ChargeTypeBean
import com.zentadex.quatetix.presenter.PaymentPresenter
import com.zentadex.quatetix.presenter.view.JsonView
import com.zentadex.quatetix.ui.adapter.ChargeMoneyAdapter
import com.zentadex.quatetix.ui.adapter.ChargeTypeAdapter
import com.zentadex.quatetix.ui.base.BaseMvpActivity
import com.zentadex.quatetix.utils.LogUtils
import com.zentadex.quatetix.widget.AutoHeightGridView
import com.zentadex.quatetix.widget.AutoHeightListView
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar
import com.google.gson.JsonObject
import com.quatetix.payframework.PayManager
import com.quatetix.payframework.config.ConanPayChannel
import java.util.Collections

class ChargeActivity : BaseMvpActivity<JsonView, PaymentPresenter>(), JsonView {

    @BindView(R.id.lv_charge_type)
    lateinit var mChargeTypeLv: AutoHeightListView

    @BindView(R.id.gv_money)
    lateinit var mMoneyGv: AutoHeightGridView
    @BindView(R.id.tv_charge_cost)
    lateinit var mChargeCostTv: TextView

    /**
     * The selected channel has two uses: it picks the request path on OK, and it is passed to the
     * SDK in onPayInfo. initData sets it to Alipay, so the !! reads assume initData has already
     * run.
     */
    internal var selectedBean: ChargeTypeBean? = null

    private var channelAdapter: ChargeTypeAdapter? = null
    private var moneyAdapter: ChargeMoneyAdapter? = null

    private val channelList = ArrayList<ChargeTypeBean>()
    private val moneyOptions = ArrayList<String>()

    private val moneyValues = arrayOf("6", "12", "18", "30", "50", "98", "198", "298", "418", "488", "1998", "4998")
    /**
     * The amount is kept as a string. It goes unchanged to the presenter and into the cost text.
     */
    internal var selectedMoney = ""

    internal fun setCostText(cost: String) {
        // The coin count is the amount string with "00" appended, so "6" reads as 600 coins. Both
        // figures are wrapped in red font tags, which Html.fromHtml renders.
        val text = "本次充值<font color='red'>$cost</font>元，获得<font color='red'>" + cost + "00</font>个酷币。"
        mChargeCostTv.text = Html.fromHtml(text)
    }

    override fun initListener() {
        this.mChargeTypeLv.setOnItemClickListener(ChannelItemClickListener(this))
        this.mMoneyGv.setOnItemClickListener(MoneyItemClickListener(this))
    }

    override fun initData() {
        super.initData()

        // Alipay is marked selected here for the adapter's display and set as selectedBean below
        // for the payment logic, and the two must agree.
        val alipay = ChargeTypeBean(R.mipmap.ic_charge_alipay, "支付宝", ConanPayChannel.channelAliPay.channel)
        alipay.isSelected = true
        val wxPay = ChargeTypeBean(R.mipmap.ic_charge_wechat, "微信支付", ConanPayChannel.channelWxPay.channel)
        val qqPay = ChargeTypeBean(R.mipmap.ic_charge_qq, "QQ钱包", ConanPayChannel.channelQQPay.channel)
        channelList.add(alipay)
        channelList.add(wxPay)
        channelList.add(qqPay)
        channelAdapter = ChargeTypeAdapter(this, channelList)

        this.mChargeTypeLv.adapter = channelAdapter

        // Copies the twelve fixed amounts into the list that backs the grid adapter.
        Collections.addAll(moneyOptions, *moneyValues)
        moneyAdapter = ChargeMoneyAdapter(this, 0, moneyOptions)
        this.mMoneyGv.adapter = moneyAdapter

        selectedBean = alipay
        // Matches the first grid option, so the initial cost text shows 6 and 600.
        selectedMoney = "6"
        setCostText(selectedMoney)
    }

    override fun initTitleBar() {
        DefaultNavBar.Builder(this, this.findViewById<ViewGroup>(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(BackClickListener)
                .setTitle("充值")
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the shared PayManager instance when the screen is destroyed.
        PayManager.getInstance().release()
    }


    @OnClick(R.id.btn_ok)
    fun onViewClicked() {
        // Each of the three channels maps to its own request path. A channel that matches none of
        // them sends no request.
        if (selectedBean!!.channel == ConanPayChannel.channelAliPay.channel) {
            this.presenter.pay(alipayPath, selectedMoney)
        } else if (this.selectedBean!!.channel == ConanPayChannel.channelWxPay.channel) {
            this.presenter.pay(weixinPath, selectedMoney)
        } else if (this.selectedBean!!.channel == ConanPayChannel.channelQQPay.channel) {
            this.presenter.pay(qpayPath, selectedMoney)
        }
    }

    override fun createPresenter(): PaymentPresenter {
        return PaymentPresenter(this)
    }

    override fun onPayInfo(jsonObject: JsonObject) {
        LogUtils.d(jsonObject.toString())
        // The channel is read again when the reply arrives. The SDK is called with whatever
        // channel is selected at that moment, not at click time.
        PayManager.getInstance().pay(this, this.selectedBean!!.channel, jsonObject, PayCallback())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_charge
    }

    override fun getPageTitle(): String {
        return "充值"
    }

    companion object {
        // Charge request paths, one per payment channel
        private val alipayPath = "charge/alipay"
        private val weixinPath = "charge/weixin"
        private val qpayPath = "charge/qpay"
    }
}
