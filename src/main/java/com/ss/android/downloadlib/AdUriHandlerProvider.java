/*
 * One shared handler with no state; the event config plays no part in how the Uri is opened.
 */
package com.ss.android.downloadlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.downloadad.api.AdUriHandler;

import sdk.download.core.api.model.contract.EventConfig;

/**
 * Opens a Uri with an ACTION_VIEW intent (a new task when the context is not an activity). True
 * when the intent was started.
 */
class AdUriHandlerProvider implements AdUriHandler {

    private static final AdUriHandlerProvider INSTANCE = new AdUriHandlerProvider();

    static AdUriHandlerProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean handle(Context context, Uri uri, EventConfig event) {
        if (context == null || uri == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
