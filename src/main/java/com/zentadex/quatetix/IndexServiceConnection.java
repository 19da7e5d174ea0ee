/*
 * Hooks the main activity into the download service. Once the service is bound, it registers a
 * task listener on the service's binder and passes itself to that listener as the route back to
 * the activity.
 */
package com.zentadex.quatetix;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentadex.quatetix.service.DownloadService;

class IndexServiceConnection implements ServiceConnection {
	final IndexMainActivity activity;

	IndexServiceConnection(IndexMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast assumes the bound service is DownloadService; any other binder raises
		// ClassCastException.
		DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
		binder.setTaskProgressCallback(new ServiceTaskListener(this, binder));
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
