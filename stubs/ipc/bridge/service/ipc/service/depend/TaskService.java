// Stand-in for the download SDK support package ipc.bridge.service.ipc.service.depend (no registry serves it):
// only the members the com.ss.android download code calls.
package ipc.bridge.service.ipc.service.depend;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Remote task checks; each call may fail with a RemoteException. */
public interface TaskService {
    boolean isTaskPaused(DownloadInfo info) throws RemoteException;

    boolean isTaskValid(DownloadInfo info) throws RemoteException;
}
