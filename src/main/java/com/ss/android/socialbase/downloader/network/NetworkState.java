/*
 * Declared worst to best, so a higher ordinal means a better connection.
 */
package com.ss.android.socialbase.downloader.network;

/**
 * How good the current connection is, from none to excellent.
 */
public enum NetworkState {
    NONE,
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT
}
