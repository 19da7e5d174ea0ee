/*
 * Static download locations and the APK address, shared between the screens that set and read
 * them.
 */
package com.zentadex.quatetix.config;

import com.zentadex.quatetix.QuateTixApplication;

import java.io.File;

/**
 * 下载相关的路径与地址
 * downloadPath: where downloaded book archives are unpacked (ends with a separator, callers
 * append entry names to it). DOWNLOAD_DIR: the folder of whole-book downloads, one sub-folder per
 * book id. downloadUrl: where the new APK is fetched from by InstallApkDialogFragment; it stays
 * empty until the version check sets it.
 */
public class ApkConfig {

    /**
     * Computed when the class is first loaded from the application's files directory, so the class
     * must not be touched before the Application's onCreate. The result has the form
     * <filesDir>/download/.
     */
    public static final String DOWNLOAD_DIR = new File(QuateTixApplication.getAppContext().getFilesDir(),
            "download").getAbsolutePath() + File.separator;

    public static String downloadPath = DOWNLOAD_DIR;

    public static String downloadUrl = "";
}
