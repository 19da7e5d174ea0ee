package com.ss.android.downloadad.api;

/**
 * Where the ad manager gets its ad models from.
 */
public interface AdModelSource {
}
