/*
 * Lets a remote process query and control download tasks, chunks and listeners through the
 * IDownloadAidlService binder interface, using one DownloadEngine built in the constructor.
 * Callback, filter, interceptor, monitor, listener and task-data objects go through
 * AidlConverter.convert in one direction or the other, while DownloadInfo and DownloadChunk models
 * pass unchanged. Every method that uses the engine first checks the field and returns a neutral
 * value (null, false, 0 or nothing) when it is null. Two methods skip the engine and use the
 * DownloadProcessManager singleton instead.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.downloader.DownloadEngine;
import com.ss.android.socialbase.downloader.downloader.DownloadProcessManager;
import com.ss.android.socialbase.downloader.downloader.IDownloadAidlService;
import com.ss.android.socialbase.downloader.ipc.AidlConverter;
import com.ss.android.socialbase.downloader.ipc.StringCodec;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskData;

import core.shared.download.core.download.aidl.AidlDownloadListener;
import core.shared.download.core.download.aidl.AidlTaskCallback;
import core.shared.download.core.download.aidl.AidlTaskFilter;
import core.shared.download.core.download.aidl.AidlTaskInterceptor;
import core.shared.download.core.download.aidl.AidlTaskMonitor;

import java.util.List;

// Binder-side stub that forwards every call to the local download engine.
public class DownloaderServiceStub extends IDownloadAidlService.Stub {

    private static final String TAG = "j";
    /**
     * The single engine shared by every incoming call; it is final, so no call can swap it out
     * after construction.
     */
    private final DownloadEngine downloadEngine;

    /**
     * Builds a DisabledDownloader with true as its only argument, and the stub keeps using that
     * object for its whole life.
     */
    public DownloaderServiceStub() {
        downloadEngine = new DisabledDownloader(true);
    }

    /**
     * Calls the engine's release once for the whole engine rather than acting on any one task.
     */
    @Override
    public void clearAll() throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.release();
    }

    /**
     * Hands back the engine's chunk list for the id unchanged, or null when there is no engine, so
     * callers must handle null.
     */
    @Override
    public List<DownloadChunk> getChunks(int downloadId) throws RemoteException {
        if (downloadEngine == null) return null;
        return downloadEngine.getTaskChunks(downloadId);
    }

    /**
     * Reads the engine's callback for this id and converts it to the AIDL callback type for the
     * remote side.
     */
    @Override
    public AidlTaskCallback getTaskCallback(int downloadId) throws RemoteException {
        if (downloadEngine == null) return null;
        return AidlConverter.convert(downloadEngine.getTaskCallback(downloadId));
    }

    /**
     * The int parameter is the only argument to the engine's getTaskHeadConnector, whose result is
     * converted to an AidlTaskMonitor.
     */
    @Override
    public AidlTaskMonitor getTaskMonitor(int status) throws RemoteException {
        if (downloadEngine == null) return null;
        return AidlConverter.convert(downloadEngine.getTaskHeadConnector(status));
    }

    @Override
    public DownloadInfo getTaskByUrlAndPath(String url, String savePath) throws RemoteException {
        if (downloadEngine == null)
            return null;
        return downloadEngine.findInfoByUrlAndPath(url, savePath);
    }

    @Override
    public List<DownloadInfo> getTasksByPath(String savePath) throws RemoteException {
        if (downloadEngine == null)
            return null;
        return downloadEngine.findInfosByPath(savePath);
    }

    /**
     * The name string is handed to findInfosByDir, and this class does no MIME filtering of its
     * own.
     */
    @Override
    public List<DownloadInfo> getTasksByMime(String name) throws RemoteException {
        if (downloadEngine == null)
            return null;
        return downloadEngine.findInfosByDir(name);
    }

    @Override
    public List<DownloadInfo> getTasksByFileName(String fileName) throws RemoteException {
        if (downloadEngine == null) return null;
        return downloadEngine.findInfosByFileName(fileName);
    }

    /**
     * The single url string goes to findInfosByUrlList, which returns the list for that one value.
     */
    @Override
    public List<DownloadInfo> getTasksByUrl(String url) throws RemoteException {
        if (downloadEngine == null)
            return null;
        return downloadEngine.findInfosByUrlList(url);
    }

    /**
     * The isSerial flag is passed on as the boolean of setTaskEnabled for the same id.
     */
    @Override
    public void setTaskSerial(int id, boolean isSerial) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.setTaskEnabled(id, isSerial);
    }

    /**
     * Returns the engine's countByUrlAndPath result for the url and path pair, or 0 when there is
     * no engine.
     */
    @Override
    public int getTaskIdByUrl(String url, String savePath) throws RemoteException {
        if (downloadEngine == null) return 0;
        return downloadEngine.countByUrlAndPath(url, savePath);
    }

    @Override
    public DownloadInfo getDownloadTask(int id) throws RemoteException {
        if (downloadEngine == null) return null;
        return downloadEngine.findInfoById(id);
    }

    @Override
    public List<DownloadInfo> getTasksByName(String name) throws RemoteException {
        if (downloadEngine == null)
            return null;
        return downloadEngine.findInfosByName(name);
    }

    /**
     * The converted filter goes to the engine's setTaskCallback, which takes no task id, so it is
     * not tied to one task here.
     */
    @Override
    public void setTaskFilter(AidlTaskFilter filter) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.setTaskCallback(AidlConverter.convert(filter));
    }

    /**
     * The list of strings is passed to removeUrls as given, with no copy or null check in this
     * class.
     */
    @Override
    public void removeTasks(List<String> idList) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.removeUrls(idList);
    }

    /**
     * Maps to the engine's isRunning, or false when there is no engine.
     */
    @Override
    public boolean isServiceAlive() throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.isRunning();
    }

    /**
     * Always passes true as the first flag of setDownloadFlags and the caller's value as the
     * second.
     */
    @Override
    public void setAutoRestart(boolean enabled) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.setDownloadFlags(true, enabled);
    }

    /**
     * Maps to the engine's isServiceReady, not to isRunning, which isServiceAlive uses.
     */
    @Override
    public boolean isServiceRunning() throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.isServiceReady();
    }

    /**
     * Writes to the DownloadProcessManager singleton without the null guard, so it runs even when
     * the engine field is null.
     */
    @Override
    public void setManagerFlag(int taskId, boolean flag) throws RemoteException {
        DownloadProcessManager.getInstance().setFlag(taskId, flag);
    }

    /**
     * Converts the parcelled task data and hands it to addTaskConfig; the caller gets no result
     * that signals success.
     */
    @Override
    public void startTask(DownloadTaskData task) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.addTaskConfig(AidlConverter.convert(task));
    }

    @Override
    public boolean updateTask(DownloadInfo info) throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.updateInfo(info);
    }

    /**
     * The int parameter becomes the first argument of the engine's addChunks, next to the chunk
     * list.
     */
    @Override
    public void addChunks(int i, List<DownloadChunk> chunks) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.addChunks(i, chunks);
    }

    @Override
    public void updateChunk(DownloadChunk chunk) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.updateChunk(chunk);
    }

    @Override
    public boolean addTask(DownloadInfo downloadInfo) throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.addInfo(downloadInfo);
    }

    /**
     * Returns the engine's isTaskDeleted result for the id, or false when there is no engine.
     */
    @Override
    public boolean isTaskExist(int id) throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.isTaskDeleted(id);
    }

    @Override
    public int getTaskStatus(int id) throws RemoteException {
        if (downloadEngine == null) return 0;
        return downloadEngine.getTaskStatus(id);
    }

    /**
     * Converts the listener, maps the int status through StringCodec.fromValue, then calls
     * startSegment with both ids and the isMainStatus flag.
     */
    @Override
    public void addListener(int downloadId, int notificationId, AidlDownloadListener listener, int status, boolean isMainStatus) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.startSegment(downloadId, notificationId, AidlConverter.convert(listener), StringCodec.fromValue(status), isMainStatus);
    }

    /**
     * Uses the same conversions as addListener, but the call goes to resumeSegment.
     */
    @Override
    public void removeListener(int downloadId, int notificationId, AidlDownloadListener listener, int status, boolean isMainStatus) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.resumeSegment(downloadId, notificationId, AidlConverter.convert(listener), StringCodec.fromValue(status), isMainStatus);
    }

    /**
     * The long progress becomes the third argument of updateTaskRange, and both ids pass through
     * unchanged.
     */
    @Override
    public void updateChunkOffset(int downloadId, int notificationId, long progress) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.updateTaskRange(downloadId, notificationId, progress);
    }

    /**
     * All four values go unchanged to updateTaskSegment, with totalLength as the long.
     */
    @Override
    public void updateSubChunkOffset(int downloadId, int notificationId, int status, long totalLength) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.updateTaskSegment(downloadId, notificationId, status, totalLength);
    }

    /**
     * Forwards to updateTaskProgress, with errCode as the fourth int argument.
     */
    @Override
    public void updateSubChunkIndex(int downloadId, int notificationId, int status, int errCode) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.updateTaskProgress(downloadId, notificationId, status, errCode);
    }

    /**
     * Answers with the engine's isTaskPaused for the id.
     */
    @Override
    public boolean canResume(int id) throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.isTaskPaused(id);
    }

    @Override
    public boolean isFinished(int id) throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.isTaskFinished(id);
    }

    /**
     * Answers with the engine's isIdle, or false when there is no engine.
     */
    @Override
    public boolean hasRunningTasks() throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.isIdle();
    }

    @Override
    public void updateChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.updateChunks(downloadId, chunks);
    }

    /**
     * Reads the per-id listener that setTaskCallback stores through setTaskListener and converts
     * it to an AidlTaskInterceptor.
     */
    @Override
    public AidlTaskInterceptor getTaskInterceptor(int downloadId) throws RemoteException {
        if (downloadEngine == null) return null;
        return AidlConverter.convert(downloadEngine.getTaskListener(downloadId));
    }

    /**
     * Returns the engine's getTaskTotalSize for the id, or 0 when there is no engine.
     */
    @Override
    public long getCurBytes(int downloadId) throws RemoteException {
        if (downloadEngine == null) return 0;
        return downloadEngine.getTaskTotalSize(downloadId);
    }

    /**
     * The int id goes to the engine's stopTask.
     */
    @Override
    public void clearData(int i) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.stopTask(i);
    }

    @Override
    public void pauseTask(int downloadId) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.pauseTask(downloadId);
    }

    @Override
    public void pauseAll() throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.pauseAll();
    }

    @Override
    public void resumeTask(int downloadId) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.resumeTask(downloadId);
    }

    @Override
    public boolean isTaskRunning(int downloadId) throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.isTaskRunning(downloadId);
    }

    /**
     * Forwards to the engine's removeTask.
     */
    @Override
    public void cancelTask(int downloadId) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.removeTask(downloadId);
    }

    /**
     * Forwards to the engine's retryTask, not to its stopTask, which clearData uses.
     */
    @Override
    public void stopTask(int downloadId) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.retryTask(downloadId);
    }

    /**
     * The priority value goes to updateStatus as its second argument.
     */
    @Override
    public void setTaskPriority(int downloadId, int priority) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.updateStatus(downloadId, priority);
    }

    /**
     * The boolean goes to setTaskAutoRetry for the same id.
     */
    @Override
    public void setTaskFlag(int downloadId, boolean isFirstDownload) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.setTaskAutoRetry(downloadId, isFirstDownload);
    }

    /**
     * Passes the notification to the engine's showNotification; this class does not call any
     * Service method itself.
     */
    @Override
    public void startForeground(int downloadId, Notification notification) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.showNotification(downloadId, notification);
    }

    /**
     * Reads from the DownloadProcessManager singleton with no engine guard, so it still answers
     * when the engine field is null.
     */
    @Override
    public int getStatusFromManager(int downloadId) throws RemoteException {
        return DownloadProcessManager.getInstance().getStatus(downloadId);
    }

    /**
     * Answers with the engine's isTaskCompleted for the id.
     */
    @Override
    public boolean isPending(int downloadId) throws RemoteException {
        if (downloadEngine == null) return false;
        return downloadEngine.isTaskCompleted(downloadId);
    }

    /**
     * Forwards to the engine's startTask by id.
     */
    @Override
    public void restartTask(int downloadId) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.startTask(downloadId);
    }

    /**
     * Converts the remote callback and stores it per id through setTaskListener, which
     * getTaskInterceptor later reads back.
     */
    @Override
    public void setTaskCallback(int downloadId, AidlTaskCallback callback) throws RemoteException {
        if (downloadEngine == null) return;
        downloadEngine.setTaskListener(downloadId, AidlConverter.convert(callback));
    }

}
