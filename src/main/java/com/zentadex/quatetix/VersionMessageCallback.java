/*
 * Answers a version prompt. Confirming starts the install of the given version, while declining
 * logs out and ends the app's process.
 */
package com.zentadex.quatetix;

import android.os.Process;

import com.zentadex.quatetix.model.bean.VersionBean;
import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

class VersionMessageCallback implements MessageDialogFragment.MessageDialogListener {
	final IndexMainActivity activity;
	final VersionBean versionBean;

	VersionMessageCallback(IndexMainActivity activity, VersionBean versionBean) {
		this.activity = activity;
		this.versionBean = versionBean;
	}

	@Override
	public void onConfirm() {
		activity.installNewVersion(versionBean);
	}

	@Override
	public void onCancel() {
		// Logout runs first because nothing after killProcess executes in this process.
		ActivityRouter.logout();
		Process.killProcess(Process.myPid());
	}
}
