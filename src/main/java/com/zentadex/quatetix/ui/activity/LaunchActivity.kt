/*
 * Gates app start behind privacy consent and runtime permissions, then asks the presenter for
 * config and the splash. It then shows either a promo image with a countdown or a native ad. Many
 * paths end the screen: the splash timeout, presenter errors, ad errors or close, a missing ad
 * factory, the readiness check and the countdown helpers. jumpToMain lets only the first of these
 * start the main screen. The listener and callback classes built with this activity can reach its
 * public fields and methods.
 */
package com.zentadex.quatetix.ui.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quatetix.admanager.AdFactoryProvider
import com.quatetix.admanager.INativeAd
import com.quatetix.admanager.model.AdErrorInfo
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zentadex.quatetix.IndexMainActivity
import com.zentadex.quatetix.R
import com.zentadex.quatetix.model.bean.SplashBean
import com.zentadex.quatetix.presenter.SplashPresenter
import com.zentadex.quatetix.presenter.view.SplashView
import com.zentadex.quatetix.repository.manager.ConfigManager
import com.zentadex.quatetix.ui.animation.click.EffectRunner
import com.zentadex.quatetix.ui.animation.click.effect.DelayedEffect
import com.zentadex.quatetix.ui.animation.click.effect.ThreadDelayEffect
import com.zentadex.quatetix.ui.base.BaseMvpActivity
import com.zentadex.quatetix.ui.dialog.PermissionDialogFragment
import com.zentadex.quatetix.ui.dialog.PrivacyDialogFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 启动页：隐私同意 → 运行时权限 → 拉取配置与闪屏（无 / 图片推广 / 广告），倒计时、跳过或广告未就绪都进入主页。
 */
class LaunchActivity : BaseMvpActivity<SplashView<SplashBean>, SplashPresenter>(), SplashView<SplashBean> {

    /**
     * Seconds shown on the skip label and the number of one-second ticks startCountdown takes;
     * with 3, ticks arrive at 1, 2 and 3 seconds.
     */
    var countdown = 3
    var isAdReady = false
    var isAdShown = false
    var isSkipped = false
    var splashBean: SplashBean? = null
    var permissionDialog: PermissionDialogFragment? = null
    var progressThread: ProgressThread? = null
    private var nativeAd: INativeAd? = null
    /**
     * Guards jumpToMain so the main screen starts once, whichever path fires first.
     */
    private var jumped = false

    override fun getLayoutId(): Int = R.layout.activity_launch

    override fun createPresenter(): SplashPresenter = SplashPresenter(this)

    override fun initView() {
        findViewById<View>(R.id.skip_view)?.setOnClickListener(SkipClickListener(this))
        if (ConfigManager.getInstance().isPrivacyAgreed) {
            requestPermissions()
        } else {
            // 同意后隐私弹窗关闭，再申请权限
            supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f is PrivacyDialogFragment) {
                        // The callbacks are registered non-recursively, so only fragments of this
                        // activity's manager are seen. Unregistering first means permissions are
                        // requested once. This fires on any destruction of the privacy dialog.
                        fm.unregisterFragmentLifecycleCallbacks(this)
                        requestPermissions()
                    }
                }
            }, false)
            PrivacyDialogFragment().showDialog(supportFragmentManager, "privacy")
        }
    }

    private fun requestPermissions() {
        addSubscription(RxPermissions(this)
            .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(PermissionGrantConsumer(this)))
    }

    fun onPermissionGranted() {
        // Config and splash are requested together, and the splash answer comes back later through
        // showSplash or showError.
        presenter.loadConfig()
        presenter.loadSplash()
        // 闪屏接口一秒内没有结果时，按"无闪屏"进入主页
        EffectRunner(ThreadDelayEffect(), window.decorView).apply {
            if (splashBean == null) jumpToMain()
        }
    }

    fun showPermissionDialog() {
        permissionDialog = PermissionDialogFragment.newInstance(getString(R.string.app_name),
            getString(R.string.toast_permissions_forbidden))
        permissionDialog!!.setListener(PermissionSettingsListener(this))
        permissionDialog!!.showDialog(supportFragmentManager, "permission")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result for request code 100 triggers a new permission request; other results
        // pass through to the superclass only.
        if (requestCode == 100) {
            requestPermissions()
        }
    }

    override fun showSplash(splashBean: SplashBean) {
        // Stored before routing so the splash timeout check finds a splash and does not jump to
        // main.
        this.splashBean = splashBean
        SplashRouteCallback(this).call()
    }

    override fun showError(message: String) {
        // Any presenter error skips the splash entirely.
        jumpToMain()
    }

    fun loadSplashImage(container: FrameLayout?) {
        // A null container skips the image, but the countdown still starts.
        container?.findViewById<ImageView>(R.id.iv_launch_content)?.setImageResource(R.mipmap.ic_share_defaut_image)
        startCountdown()
    }

    fun loadAd(container: FrameLayout?, platform: String?, adId: String?) {
        val factory = AdFactoryProvider.getFactory(platform)
        // With no factory for the platform or no container, no ad can be shown, so the app goes
        // straight to main.
        if (factory == null || container == null) {
            jumpToMain()
            return
        }
        nativeAd = factory.createNativeAd(this, container, adId)
        if (nativeAd == null) {
            jumpToMain()
            return
        }
        nativeAd!!.setAdListener(object : INativeAd.NativeAdInteractionListener {
            override fun onAdLoaded() {
                isAdReady = true
            }

            // The countdown starts only when the ad is on screen, not when it loads.
            override fun onAdShow() {
                isAdShown = true
                startCountdown()
            }

            override fun onAdClicked() {}

            override fun onAdClose() {
                jumpToMain()
            }

            override fun onAdError(errorInfo: AdErrorInfo?) {
                jumpToMain()
            }
        })
        nativeAd!!.loadAd()
        // Interrupted by jumpToMain, so it stops once the screen is left.
        progressThread = ProgressThread(this)
        progressThread!!.start()
        // 五秒内广告仍未就绪则直接进入主页
        EffectRunner(DelayedEffect(), container).apply(LaunchCheckCallback(this))
    }

    private fun startCountdown() {
        val tvSkip = findViewById<TextView>(R.id.skip_view)
        tvSkip?.visibility = View.VISIBLE
        tvSkip?.text = getString(R.string.click_to_skip, countdown)
        // take(countdown) ends the stream after countdown ticks; with 3, the values 0, 1 and 2
        // arrive on the main thread one second apart.
        addSubscription(Observable.interval(1, TimeUnit.SECONDS)
            .take(countdown.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountdownConsumer(this)))
    }

    fun finishLaunch() {
        jumpToMain()
    }

    fun jumpToMain() {
        // isFinishing also blocks a jump when the activity is already closing.
        if (jumped || isFinishing) return
        jumped = true
        progressThread?.interrupt()
        startActivity(Intent(this, IndexMainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // Releases the ad whether or not it ever loaded.
        nativeAd?.destroy()
        super.onDestroy()
    }
}
