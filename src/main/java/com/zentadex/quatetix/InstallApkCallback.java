/*
 * Handles the answer to an update message dialog. Confirming replaces that dialog with the install
 * dialog built from the same version details, while cancelling changes nothing.
 */
package com.zentadex.quatetix;

import com.zentadex.quatetix.model.bean.VersionBean;
import com.zentadex.quatetix.ui.dialog.InstallApkDialogFragment;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

class InstallApkCallback implements MessageDialogFragment.MessageDialogListener {
	final IndexMainActivity activity;
	final MessageDialogFragment fragment;
	final VersionBean bean;

	InstallApkCallback(IndexMainActivity activity, MessageDialogFragment fragment, VersionBean bean) {
		this.activity = activity;
		this.fragment = fragment;
		this.bean = bean;
	}

	@Override
	public void onConfirm() {
		// The message dialog is dismissed before the install dialog is shown, so the two are never
		// on screen together.
		fragment.dismiss();
		// The new dialog is kept in the activity's field, so the activity holds the reference
		// after this callback returns.
		activity.installDialog = InstallApkDialogFragment.newInstance(bean);
		activity.installDialog.showDialog(activity.getSupportFragmentManager(), "install");
	}

	@Override
	public void onCancel() {

	}
}
