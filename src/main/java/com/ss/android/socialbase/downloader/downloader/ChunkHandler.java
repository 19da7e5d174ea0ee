/*
 * Declares one callback that maps an int value and the current network state to an int.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.network.NetworkState;

public interface ChunkHandler {
    int handle(int value, NetworkState state);
}
