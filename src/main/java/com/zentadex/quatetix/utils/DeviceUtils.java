/*
 * Reads facts about the running app: the VM heap limit, and a channel string from the
 * application's manifest meta-data.
 */
package com.zentadex.quatetix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    /**
     * @return the most memory this app's VM may use, in bytes
     */
    public static long getTotalMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * @return the distribution channel from the manifest meta-data "UMENG_CHANNEL", or "" when
     * it is not set
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The value is read as an Object and turned into text with toString, so a channel
                // written as a number in the manifest still comes back as text.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
