package com.zentadex.quatetix.ui.activity.look

import android.view.View
import com.quatetix.admanager.IFeedAd
import com.quatetix.admanager.model.AdErrorInfo

class FeedAdListener(private val activity: BookDetailNewActivity) : IFeedAd.FeedAdInteractionListener {
    override fun onAdLoaded() {
    }

    /**
     * Closing hides the whole ad container, and so does an error (no ad to show).
     */
    override fun onAdClose() {
        activity.mFeedAdContainer.visibility = View.GONE
    }

    override fun onAdClicked() {
    }

    override fun onAdShow() {
    }

    override fun onAdError(adErrorInfo: AdErrorInfo?) {
        activity.mFeedAdContainer.visibility = View.GONE
    }
}
