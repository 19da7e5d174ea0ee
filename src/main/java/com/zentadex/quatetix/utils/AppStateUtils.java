package com.zentadex.quatetix.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用运行状态
 * 0: the app has no task (no screen open), 1: a screen of the app is in the foreground,
 * 2: the app has screens but is in the background.
 */
public class AppStateUtils {

    /**
     * getAppTasks lists only the calling app's own tasks, so the 0 case is about this app whatever
     * packageName is passed.
     */
    public static int getAppState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return 0;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The name must match exactly, so a process whose name differs from packageName,
                // such as one with a suffix, never counts as foreground.
                if (process.processName.equals(packageName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return 1;
                }
            }
        }
        return 2;
    }
}
