/*
 * Keeps the Context given at construction in one final field, set once and never replaced.
 */
package com.ss.android.downloadlib.impl;

import android.content.Context;

/**
 * App information for AppDownloader, read through the context given.
 */
public class AppInfoProvider {

    private final Context context;

    public AppInfoProvider(Context context) {
        this.context = context;
    }
}
