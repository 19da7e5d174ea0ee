/*
 * Fills in the player SDK's business callbacks with no behaviour. Every notification is ignored,
 * and the download play path lookup returns an empty string for any track.
 */
package com.zentadex.quatetix;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo;
import com.ximalaya.ting.android.opensdk.player.service.IXmCommonBusinessHandle;

class XmBusinessHandler implements IXmCommonBusinessHandle {
	final QuateTixApplication application;

	XmBusinessHandler(QuateTixApplication application) {
		this.application = application;
	}

	@Override
	public void callbackTrackInfo(TrackBaseInfo trackBaseInfo) {

	}

	@Override
	public void isOldTrackDownload(Track track) {

	}

	@Override
	public String getDownloadPlayPath(Track track) {
		return "";
	}

	@Override
	public void closeApp() {

	}
}
