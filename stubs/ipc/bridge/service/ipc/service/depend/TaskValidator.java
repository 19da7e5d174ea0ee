// Stand-in for the download SDK support package ipc.bridge.service.ipc.service.depend (no registry serves it):
// only the members the com.ss.android download code calls.
package ipc.bridge.service.ipc.service.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Local task checks. */
public interface TaskValidator {
    boolean isTaskPaused(DownloadInfo info);

    boolean isTaskValid(DownloadInfo info);
}
