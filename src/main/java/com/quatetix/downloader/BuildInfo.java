/*
 * Fixed build constants for a release, non-debug build of this package, version name 1.0 and code
 * 1.
 */
package com.quatetix.downloader;

public final class BuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "1.0";
    public static final String APPLICATION_ID = "com.quatetix.downloader";
    public static final int VERSION_CODE = 1;
}
