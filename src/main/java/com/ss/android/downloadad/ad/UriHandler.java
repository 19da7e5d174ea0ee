/*
 * Callback taking a context, URI and event config; returns a boolean result.
 */
package com.ss.android.downloadad.ad;

import android.content.Context;
import android.net.Uri;

import sdk.download.core.api.model.contract.EventConfig;

public interface UriHandler {
    boolean handle(Context context, Uri uri, EventConfig event);
}
