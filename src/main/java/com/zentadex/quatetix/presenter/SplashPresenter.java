/*
 * Drives the splash screen. loadSplash fetches the splash for the configured subsite and shows it.
 * loadConfig fetches the app config and stores it in ConfigManager and ReadConfigManager. Both
 * ignore failures, which leaves the view and the stored config unchanged.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.SplashBean;
import com.zentadex.quatetix.presenter.view.SplashView;
import com.zentadex.quatetix.repository.AdRepository;
import com.zentadex.quatetix.repository.ConfigRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.ReadConfigManager;

import io.reactivex.disposables.Disposable;

public class SplashPresenter extends BasePresenter<SplashView<SplashBean>> {
    private ConfigRepository configApi = new ConfigRepository();
    private AdRepository adRepository = new AdRepository();

    public SplashPresenter(Context context) {
        super(context);
    }

    public void loadSplash(){
        Disposable disposable = configApi.getSplash(ConfigManager.getInstance().getSubsite())
                .subscribe(splashBean -> runOnView(view -> {
                    view.showSplash(splashBean);
                }), throwable -> {

                });

        addSubscription(disposable);
    }

    public void loadConfig(){
        Disposable disposable = configApi.getConfig()
                .subscribe(configInfoBean -> {
                    int cacheVersion = ConfigManager.getInstance().getDnsCacheVersion();
                    int cacheVersionConfig = configInfoBean.getDns_cache();
                    // The DNS cache is marked updated only when the server's version is higher: a
                    // stored 3 and a config value of 5 store 5 and set the flag. An equal or lower
                    // value leaves both alone, and the flag is never cleared here.
                    if (cacheVersion < cacheVersionConfig) {
                        ConfigManager.getInstance().setDnsCacheVersion(cacheVersionConfig);
                        ConfigManager.getInstance().setDnsUpdated(true);
                    }
                    // The dialog count and the full config are saved on every successful response,
                    // whatever the DNS comparison found.
                    ReadConfigManager.getInstance().setHomeDialogCount(configInfoBean.getHome_dialog_count());
                    ConfigManager.getInstance().saveConfig(configInfoBean);
                }, throwable -> {});

        addSubscription(disposable);
    }
}
