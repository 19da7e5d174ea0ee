package com.ss.android.downloadlib.impl;

/**
 * The settings source DownloadAdManager gives AppDownloader at init.
 */
public class SettingsProvider {
}
