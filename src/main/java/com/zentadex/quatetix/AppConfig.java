/*
 * Fixed build settings for the release reader build, with both the development and debug switches
 * off.
 */
package com.zentadex.quatetix;

/**
 * Description 程序配置信息
 */

public final class AppConfig {
	public final static boolean IS_DEV = false;
	public final static boolean IS_DEBUG = false;

	public final static String FLAVOR = "reader";
	public final static String BUILD_TYPE = "release";
	public final static String VERSION_NAME = "3.6.6";
	public final static String APPLICATION_ID = "com.quatetix.reader";
	public final static int VERSION_CODE = 106;
}
