/*
 * Declares the engine surface of the downloader. It stores and finds download infos and their
 * chunk lists; queries a task's status, progress, total size, listener and callback by int id; and
 * drives tasks through start, pause, resume, retry, stop and removal. Finders take a directory,
 * name, file name, path or url, or a url and path pair. Segment-level work goes through
 * startSegment and resumeSegment. Notifications, auto-retry and enabled or paused flags are set
 * per task.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;

import java.util.List;

import core.sdk.download.core.download.listener.DownloadCallback;
import core.sdk.download.core.download.listener.DownloadMonitor;
import core.sdk.download.core.download.listener.SegmentCallback;
import core.sdk.download.core.download.listener.TaskCallback;
import core.sdk.download.core.download.listener.TaskListener;

import com.ss.android.socialbase.downloader.constants.SegmentType;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.TaskConfig;

public interface DownloadEngine {
    boolean addInfo(DownloadInfo info);

    boolean addInfoIfAbsent(DownloadInfo info);

    void addChunks(int id, List<DownloadChunk> chunks);

    void addTaskConfig(TaskConfig config);

    void clearFinished();

    /**
     * Takes the same url and path pair as findInfoByUrlAndPath, but returns how many infos match
     * rather than one info.
     */
    int countByUrlAndPath(String url, String path);

    List<DownloadInfo> findInfosByDir(String dir);

    DownloadInfo findInfoByUrlAndPath(String url, String path);

    DownloadInfo findInfoById(int id);

    List<DownloadInfo> findInfosByName(String name);

    List<DownloadInfo> findInfosByFileName(String name);

    List<DownloadInfo> findInfosByPath(String path);

    List<DownloadInfo> findInfosByUrlList(String url);

    List<DownloadChunk> getTaskChunks(int id);

    DownloadMonitor getTaskHeadConnector(int id);

    /**
     * Total size is a long while getTaskProgress returns an int, so only this call can carry sizes
     * beyond int range.
     */
    long getTaskTotalSize(int id);

    int getTaskProgress(int id);

    int getTaskStatus(int id);

    TaskListener getTaskListener(int id);

    TaskCallback getTaskCallback(int id);

    boolean hasActiveTasks();

    boolean isIdle();

    boolean isRunning();

    boolean isServiceReady();

    boolean isTaskCompleted(int id);

    boolean isTaskDeleted(int id);

    boolean isTaskFinished(int id);

    boolean isTaskPaused(int id);

    boolean isTaskRunning(int id);

    void pauseAll();

    void pauseTask(int id);

    void release();

    void removeTask(int id);

    void removeUrls(List<String> urls);

    /**
     * Takes the same parameters as startSegment: task id, segment index, callback, SegmentType and
     * a flag.
     */
    void resumeSegment(int id, int index, SegmentCallback callback, SegmentType type, boolean enabled);

    void resumeTask(int id);

    void retryTask(int id);

    void showNotification(int id, Notification notification);

    void setDownloadFlags(boolean first, boolean second);

    void setTaskListener(int id, TaskListener listener);

    void setTaskAutoRetry(int id, boolean enabled);

    void setTaskCallback(DownloadCallback callback);

    void setTaskEnabled(int id, boolean enabled);

    void setTaskPaused(int id, boolean paused);

    void startSegment(int id, int index, SegmentCallback callback, SegmentType type, boolean enabled);

    void startTask(int id);

    void stopTask(int id);

    void updateChunk(DownloadChunk chunk);

    void updateChunks(int id, List<DownloadChunk> chunks);

    boolean updateInfo(DownloadInfo info);

    void updateTaskConfig(TaskConfig config);

    /**
     * The chunk updates below address one chunk by task id and index, with a subIndex for progress
     * and segment updates. Offsets are long, while the progress value is an int.
     */
    void updateTaskProgress(int id, int index, int subIndex, int value);

    void updateStatus(int id, int status);

    void updateTaskRange(int id, int index, long offset);

    void updateTaskSegment(int id, int index, int subIndex, long offset);
}
