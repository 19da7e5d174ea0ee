/*
 * Fetches daily sign-in data, sign results, retroactive info and video-ad data from
 * DailySignRepository and passes each successful result to the attached DailySignView through
 * callView. Each method subscribes to one repository stream and registers that subscription with
 * addDisposable. Most failures only show a toast with the error message. Only loadDailySign sends
 * its error to the view. The methods share nothing except the repository, and none of them depends
 * on another having run first.
 */
package com.zentadex.quatetix.presenter

import android.content.Context
import com.zentadex.quatetix.model.bean.DailySignRetroactiveInfoBean
import com.zentadex.quatetix.presenter.view.DailySignView
import com.zentadex.quatetix.repository.DailySignRepository
import com.zentadex.quatetix.utils.ToastUtils

class DailySignPresenter(context: Context) : BasePresenter<DailySignView>(context) {
    /**
     * One repository instance per presenter, shared by every request below.
     */
    private val repository = DailySignRepository()

    fun loadSignVideoAd() {
        addDisposable(repository.signVideoAd
                .subscribe(
                        {
                            callView { view ->
                                view.showSignVideoAd(it)
                            }
                        },
                        { ToastUtils.showToast(it.message) }
                )
        )
    }

    fun requestSign() {
        addDisposable(repository.userSign
                .subscribe(
                        { bean ->
                            callView { view ->
                                view.makeUpSign(bean)
                            }
                        },
                        { ToastUtils.showToast(it.message) }
                )
        )
    }
    fun loadDailySign() {
        addDisposable(repository.dailySign
                .subscribe(
                        { bean ->
                            callView { view ->
                                view.setData(bean)
                                // showContent follows setData only on success. On failure
                                // the view gets showError instead, and showContent is not called.
                                view.showContent()
                            }
                        },
                        {
                            callView { view ->
                                view.showError(it, false)
                            }
                        }
                )
        )
    }

    /**
     * The caller supplies infoBlock instead of a view method. It is invoked inside callView, so it
     * runs only under whatever conditions callView applies, and a failed request never reaches it.
     */
    fun loadRetroactiveInfo(infoBlock: (info: DailySignRetroactiveInfoBean) -> Unit) {
        addDisposable(
                repository.retroactiveInfo.subscribe(
                        { info ->
                            callView {
                                infoBlock(info)
                            }
                        },
                        {
                            ToastUtils.showToast(it.message)
                        }
                )
        )
    }

    /**
     * The success value goes to a MapResultConsumer built with this presenter rather than straight
     * to the view. Errors become a toast.
     */
    fun verifyReward(adId: String) {
        addDisposable(repository.signVideoAd(adId)
                .subscribe(
                        MapResultConsumer(this),
                        { ToastUtils.showToast(it.message) }
                )
        )
    }

}
