/*
 * Id list seeded with a single track id; that id and the owning manager are also stored as fields.
 */
package com.quatetix.downloader;

import java.util.ArrayList;

class SelectedTrackIds extends ArrayList<Long> {
    final DownloadManager manager;
    final long trackId;

    SelectedTrackIds(DownloadManager manager, long trackId) {
        this.manager = manager;
        this.trackId = trackId;
        this.add(trackId);
    }
}
