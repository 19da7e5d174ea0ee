/*
 * Connects the audio SDK's player service back to the player activity. Track info reported by the
 * service is forwarded to the activity, while the app-close and old-download callbacks are left
 * empty.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo;
import com.ximalaya.ting.android.opensdk.player.service.IXmCommonBusinessHandle;

class PlayerBusinessHandle implements IXmCommonBusinessHandle {
    final ListenAudioPlayerActivity activity;
    PlayerBusinessHandle(ListenAudioPlayerActivity activity){
        this.activity = activity;
    }
    @Override
    public void callbackTrackInfo(TrackBaseInfo info) {
        // updateTrackInfo is static, so the activity instance has to be passed explicitly.
        ListenAudioPlayerActivity.updateTrackInfo(activity, info);
    }

    @Override
    public void closeApp() {

    }

    @Override
    public void isOldTrackDownload(Track track) {

    }

    @Override
    public String getDownloadPlayPath(Track track) {
        return "";
    }
}
