/*
 * Binder contract between downloader clients and the service-side engine. Every call declares
 * RemoteException because a bound client may live in another process, where a dead service shows
 * up as that exception. Tasks are addressed by an int id, except the url, path, name and mime
 * lookups and removeTasks, which takes a list of strings. Stub ties the contract to a Binder under
 * DESCRIPTOR, and DownloadService hands out its DownloaderServiceStub subclass from onBind.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTaskData;

import core.shared.download.core.download.aidl.AidlDownloadListener;
import core.shared.download.core.download.aidl.AidlTaskCallback;
import core.shared.download.core.download.aidl.AidlTaskFilter;
import core.shared.download.core.download.aidl.AidlTaskInterceptor;
import core.shared.download.core.download.aidl.AidlTaskMonitor;

/**
 * Binder interface of the downloader service (DownloaderServiceStub is its service side).
 */
public interface IDownloadAidlService extends IInterface {
    /**
     * Interface token given to attachInterface. A client's queryLocalInterface with this same
     * string gets back the local Stub instead of a proxy, so the string must match on both sides.
     */
    String DESCRIPTOR = "com.ss.android.socialbase.downloader.downloader.IDownloadAidlService";

    void clearAll() throws RemoteException;

    List<DownloadChunk> getChunks(int downloadId) throws RemoteException;

    AidlTaskCallback getTaskCallback(int downloadId) throws RemoteException;

    AidlTaskMonitor getTaskMonitor(int status) throws RemoteException;

    /**
     * Looks a record up by the url and save path pair. getTaskIdByUrl takes the same pair and
     * returns only the id.
     */
    DownloadInfo getTaskByUrlAndPath(String url, String savePath) throws RemoteException;

    List<DownloadInfo> getTasksByPath(String savePath) throws RemoteException;

    List<DownloadInfo> getTasksByMime(String name) throws RemoteException;

    List<DownloadInfo> getTasksByFileName(String fileName) throws RemoteException;

    List<DownloadInfo> getTasksByUrl(String url) throws RemoteException;

    void setTaskSerial(int id, boolean isSerial) throws RemoteException;

    int getTaskIdByUrl(String url, String savePath) throws RemoteException;

    DownloadInfo getDownloadTask(int id) throws RemoteException;

    List<DownloadInfo> getTasksByName(String name) throws RemoteException;

    void setTaskFilter(AidlTaskFilter filter) throws RemoteException;

    void removeTasks(List<String> idList) throws RemoteException;

    boolean isServiceAlive() throws RemoteException;

    void setAutoRestart(boolean enabled) throws RemoteException;

    boolean isServiceRunning() throws RemoteException;

    void setManagerFlag(int taskId, boolean flag) throws RemoteException;

    /**
     * Starts from a DownloadTaskData, while addTask and updateTask take a DownloadInfo record and
     * report success as a boolean.
     */
    void startTask(DownloadTaskData task) throws RemoteException;

    boolean updateTask(DownloadInfo info) throws RemoteException;

    void addChunks(int i, List<DownloadChunk> chunks) throws RemoteException;

    void updateChunk(DownloadChunk chunk) throws RemoteException;

    boolean addTask(DownloadInfo downloadInfo) throws RemoteException;

    boolean isTaskExist(int id) throws RemoteException;

    int getTaskStatus(int id) throws RemoteException;

    /**
     * addListener and removeListener take the same five arguments, so a listener is addressed by
     * download id, notification id, status and isMainStatus together.
     */
    void addListener(int downloadId, int notificationId, AidlDownloadListener listener, int status, boolean isMainStatus) throws RemoteException;

    void removeListener(int downloadId, int notificationId, AidlDownloadListener listener, int status, boolean isMainStatus) throws RemoteException;

    void updateChunkOffset(int downloadId, int notificationId, long progress) throws RemoteException;

    void updateSubChunkOffset(int downloadId, int notificationId, int status, long totalLength) throws RemoteException;

    void updateSubChunkIndex(int downloadId, int notificationId, int status, int errCode) throws RemoteException;

    boolean canResume(int id) throws RemoteException;

    boolean isFinished(int id) throws RemoteException;

    boolean hasRunningTasks() throws RemoteException;

    void updateChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException;

    AidlTaskInterceptor getTaskInterceptor(int downloadId) throws RemoteException;

    long getCurBytes(int downloadId) throws RemoteException;

    void clearData(int i) throws RemoteException;

    void pauseTask(int downloadId) throws RemoteException;

    void pauseAll() throws RemoteException;

    void resumeTask(int downloadId) throws RemoteException;

    boolean isTaskRunning(int downloadId) throws RemoteException;

    void cancelTask(int downloadId) throws RemoteException;

    void stopTask(int downloadId) throws RemoteException;

    void setTaskPriority(int downloadId, int priority) throws RemoteException;

    void setTaskFlag(int downloadId, boolean isFirstDownload) throws RemoteException;

    /**
     * Android's Notification is Parcelable, so it can be passed whole across the binder to the
     * service.
     */
    void startForeground(int downloadId, Notification notification) throws RemoteException;

    int getStatusFromManager(int downloadId) throws RemoteException;

    boolean isPending(int downloadId) throws RemoteException;

    void restartTask(int downloadId) throws RemoteException;

    void setTaskCallback(int downloadId, AidlTaskCallback callback) throws RemoteException;

    /**
     * Service-side base. It registers itself as the local interface, so a client bound in the same
     * process gets this object back from queryLocalInterface.
     */
    abstract class Stub extends Binder implements IDownloadAidlService {
        /**
         * Registering in the constructor makes every subclass instance reachable through
         * queryLocalInterface as soon as it is built, before onBind returns it.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
