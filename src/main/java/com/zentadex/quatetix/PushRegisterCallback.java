/*
 * Writes the result of registering with the push service to the info log: the device token on
 * success, or both strings the library passes on failure.
 */
package com.zentadex.quatetix;

import com.umeng.message.IUmengRegisterCallback;

import com.zentadex.quatetix.utils.LogUtils;

class PushRegisterCallback implements IUmengRegisterCallback {
	final QuateTixApplication application;

	PushRegisterCallback(QuateTixApplication application) {
		this.application = application;
	}

	@Override
	public void onFailure(String s, String s1) {
		LogUtils.logInfo("IUmengRegisterCallback", "register failed: " + s + " " + s1);
	}

	@Override
	public void onSuccess(String s) {
		LogUtils.logInfo("IUmengRegisterCallback", "device token: " + s);
	}
}
