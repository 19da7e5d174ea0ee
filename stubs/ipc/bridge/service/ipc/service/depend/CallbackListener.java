// Stand-in for the download SDK support package ipc.bridge.service.ipc.service.depend (no registry serves it):
// only the members the com.ss.android download code calls.
package ipc.bridge.service.ipc.service.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Local side of a download callback. */
public interface CallbackListener {
    boolean checkFlag(boolean flag);

    String getName();

    void notifyEvent(int type, DownloadInfo info, String first, String second);
}
