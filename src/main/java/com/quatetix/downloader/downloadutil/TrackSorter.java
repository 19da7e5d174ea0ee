/*
 * Builds comparators over a Track's order position, for sorting track lists in either direction.
 */
package com.quatetix.downloader.downloadutil;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Comparator;

/**
 * 音频排序
 */
public class TrackSorter {

    /**
     * Orders tracks by their order position, ascending or descending.
     */
    public static Comparator<Track> byOrder(final boolean ascending) {
        return new Comparator<Track>() {
            @Override
            public int compare(Track a, Track b) {
                int result = Integer.compare(a.getOrderPositon(), b.getOrderPositon());
                // Negating the result reverses the order without swapping the arguments.
                return ascending ? result : -result;
            }
        };
    }
}
