/*
 * Bridges the new-version dialog's update action to the activity. The dialog is dismissed first,
 * and then the activity's install flow starts with the version details captured at construction.
 */
package com.zentadex.quatetix;

import com.zentadex.quatetix.model.bean.VersionBean;
import com.zentadex.quatetix.ui.dialog.NewVersionDialogFragment;

class NewVersionCallback implements NewVersionDialogFragment.NewVersionListener {
	final IndexMainActivity activity;
	final NewVersionDialogFragment fragment;
	final VersionBean versionBean;

	NewVersionCallback(IndexMainActivity activity, NewVersionDialogFragment fragment, VersionBean versionBean) {
		this.activity = activity;
		this.fragment = fragment;
		this.versionBean = versionBean;
	}

	@Override
	public void onUpdate() {
		this.fragment.dismiss();
		activity.installNewVersion(this.versionBean);
	}
}
