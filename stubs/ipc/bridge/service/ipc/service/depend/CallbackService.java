// Stand-in for the download SDK support package ipc.bridge.service.ipc.service.depend (no registry serves it):
// only the members the com.ss.android download code calls.
package ipc.bridge.service.ipc.service.depend;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Remote side of a download callback; each call may fail with a RemoteException. */
public interface CallbackService {
    boolean checkFlag(boolean flag) throws RemoteException;

    String getName() throws RemoteException;

    void notifyEvent(int type, DownloadInfo info, String first, String second) throws RemoteException;
}
