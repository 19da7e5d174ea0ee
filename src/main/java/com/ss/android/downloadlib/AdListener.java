package com.ss.android.downloadlib;

import sdk.core.download.api.base.AdEventHandler;

/**
 * The ad event handler DownloadAdManager hands out (getAdListener).
 */
class AdListener implements AdEventHandler {
}
