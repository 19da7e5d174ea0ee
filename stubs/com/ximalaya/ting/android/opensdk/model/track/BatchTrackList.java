// Stand-in for the Ximalaya OpenSDK: com.ximalaya.ting.android.opensdk.model.track.BatchTrackList.
// The tracks of one batch request.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class BatchTrackList {

    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
