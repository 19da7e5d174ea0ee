/*
 * Logs at debug level when a bound service connects and when it disconnects, both under the tag
 * "name". Nothing else happens on either event.
 */
package com.zentadex.quatetix;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentadex.quatetix.utils.LogUtils;

class LoggingServiceConnection implements ServiceConnection {
	final IndexMainActivity activity;

	LoggingServiceConnection(IndexMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		LogUtils.logDebug("name", "启动");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		LogUtils.logDebug("name", "停止");
	}
}
