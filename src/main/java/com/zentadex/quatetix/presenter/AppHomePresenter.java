/*
 * Presenter for the home screen. It fetches version, coin balance and pending reward data from
 * MainRepository and passes each result to a VersionView through performOnView, with every request
 * registered through addSubscription. fetchVersionPage works apart from the repository: it
 * downloads a web page with its own OkHttpClient. VersionCheckCallback then parses that page into
 * latestVersion and calls the view's showLatestVersion when the page version is newer.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zentadex.quatetix.repository.MainRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.presenter.view.VersionView;
import com.zentadex.quatetix.utils.ToastUtils;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AppHomePresenter extends BasePresenter<VersionView> {

    // set by VersionCheckCallback from the fetched version page
    String latestVersion;
    /**
     * One repository instance serves every load in this presenter.
     */
    private MainRepository mainRepository = new MainRepository();

    public AppHomePresenter(Context context) {
        super(context);
    }

    private void openMarket() {
        try {
            String mAddress = "market://details?id=" + getContext().getPackageName();
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse(mAddress));
            getContext().startActivity(marketIntent);
        } catch (Exception e) {
            ToastUtils.show("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    /**
     * Shows the update dialog only when the configured current version is positive, the fetched
     * code is positive and the fetched code is larger. For example, fetched 13 against current
     * 12.0 shows it, while fetched 12, or a current version of 0, shows nothing.
     */
    public void checkUpdate() {
        addSubscription(mainRepository.fetchLatestVersionCode().subscribe(aLong -> performOnView(item -> {
            double version = ConfigManager.getInstance().getCurrentVersion();
            if (version <= 0) {

            }
            else if (aLong <= 0) {

            } else if (aLong > version) {
                item.showUpdateDialog();
            }
        }), throwable -> {

        }));
    }

    /**
     * A logged-out user triggers no request; otherwise a positive count from the server calls the
     * view's showUpdateDialog.
     */
    public void checkPendingReward() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        addSubscription(mainRepository.fetchPendingReward(UserManager.getInstance().getUserId()).subscribe(aLong -> performOnView(item -> {
            if (aLong > 0) {
                item.showUpdateDialog();
            }
        }), throwable -> {

        }));
    }

    public void loadCoinBalance() {
        addSubscription(mainRepository.fetchCoinBalance().subscribe(jsonObject ->
                performOnView(item -> item.showData(jsonObject)), throwable -> {

        }));
    }

    public void loadVersionInfo() {
        addSubscription(mainRepository.fetchVersion().subscribe(versionBean ->
                performOnView(item -> item.showVersion(versionBean)), throwable -> {

        }));
    }

    public void fetchVersionPage(String version, String versionUrl) {

        // No-store cache control stops OkHttp from serving or saving a cached copy, so each call
        // reads the live page; a new client is built for every call, and enqueue returns at once
        // while the callback runs later on an OkHttp thread.
        Request request = new Request.Builder().cacheControl(new CacheControl.Builder().noStore().build()).url(versionUrl).get().build();
        Call call =  new OkHttpClient().newCall(request);
        call.enqueue(new VersionCheckCallback(this, version));
    }

}
