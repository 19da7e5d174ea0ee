package com.ss.android.downloadad.api;

import com.ss.android.downloadad.ad.UriHandler;

/**
 * The UriHandler the ad manager hands out (DownloadAdManager.getUriHandler).
 */
public interface AdUriHandler extends UriHandler {
}
