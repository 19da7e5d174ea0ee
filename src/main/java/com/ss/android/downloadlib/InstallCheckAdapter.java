/*
 * Adapts the API's InstallCheck callback to the app downloader's InstallChecker by forwarding
 * check() and returning its result; adListener is stored but not read here.
 */
package com.ss.android.downloadlib;

import com.ss.android.socialbase.appdownloader.callback.InstallChecker;

import sdk.core.download.api.base.callback.InstallCheck;

class InstallCheckAdapter implements InstallChecker {

    final AdListener adListener;
    final InstallCheck listener;

    InstallCheckAdapter(AdListener adListener, InstallCheck listener) {
        this.adListener = adListener;
        this.listener = listener;
    }

    @Override
    public boolean check() {
        return listener.check();
    }
}
