// Stand-in for the Ximalaya OpenSDK as customised by this app:
// com.ximalaya.ting.android.opensdk.player.service.IXmCommonBusinessHandle (hooks the player asks
// the app about).
package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo;

public interface IXmCommonBusinessHandle {
    void callbackTrackInfo(TrackBaseInfo trackBaseInfo);

    void isOldTrackDownload(Track track);

    /** A local file to play instead of the track's address, or empty for none. */
    String getDownloadPlayPath(Track track);

    void closeApp();
}
