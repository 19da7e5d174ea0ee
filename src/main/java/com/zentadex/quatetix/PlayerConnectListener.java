/*
 * A one-shot listener: on the first connection to the media player it unregisters itself, so later
 * connections do not reach it.
 */
package com.zentadex.quatetix;

import com.quatetix.mediaplayer.MediaPlayerManager;

class PlayerConnectListener implements MediaPlayerManager.IConnectListener {
	final QuateTixApplication application;

	PlayerConnectListener(QuateTixApplication application) {
		this.application = application;
	}

	@Override
	public void onConnected() {
		application.playerManager.removeOnConnectedListerner(this);
	}
}
