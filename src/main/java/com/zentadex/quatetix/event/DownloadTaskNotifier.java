/*
 * Builds the progress notification for a whole-book download. Every update rebuilds the
 * notification and posts it under the same id, so it replaces the previous one instead of
 * stacking.
 */
package com.zentadex.quatetix.event;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zentadex.quatetix.QuateTixApplication;
import com.zentadex.quatetix.model.bean.DownloadTaskEventBean;

/**
 * 整本下载进度通知
 * One ongoing notification per notifier, created with the first task update and refreshed by
 * {@link #update(DownloadTaskEventBean)}: the title is the task name, the progress is the current
 * chapter against the last chapter. It turns into a plain "下载完成" notification once the current
 * chapter reaches the last one.
 */
public class DownloadTaskNotifier {

    private static final String CHANNEL_ID = "book_download";
    private static final int NOTIFICATION_ID = 0x1019;

    private final Context context;
    private final NotificationManager notificationManager;

    public DownloadTaskNotifier(DownloadTaskEventBean task) {
        context = QuateTixApplication.getAppContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel that already exists leaves it
        // unchanged, so building another notifier needs no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "下载",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        update(task);
    }

    public void update(DownloadTaskEventBean task) {
        int max = task.getLastChapter();
        // The current chapter is capped at the last one. Example: current 45 with last 40 gives
        // 40/40, which counts as finished.
        int current = Math.min(task.getCurrentChapter(), max);
        // A last chapter of 0 or less never counts as finished; it shows an indeterminate bar
        // instead.
        boolean finished = max > 0 && current >= max;
        // setOnlyAlertOnce keeps the repeated progress posts from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(task.getTaskName())
                .setOnlyAlertOnce(true);
        if (finished) {
            // The finished notice is no longer ongoing and cancels when tapped, so the user can
            // clear it.
            builder.setContentText("下载完成").setOngoing(false).setAutoCancel(true);
        } else {
            builder.setContentText("下载中 " + current + "/" + max)
                    .setProgress(max, current, max <= 0)
                    .setOngoing(true);
        }
        Notification notification = builder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
