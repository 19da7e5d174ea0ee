/*
 * Declares a queue that exposes its urls as strings and takes a list of download infos in one
 * update call.
 */
package com.ss.android.socialbase.downloader.downloader;

import java.util.List;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadQueue {
    List<String> getUrls();

    void updateInfos(List<DownloadInfo> infos);
}
