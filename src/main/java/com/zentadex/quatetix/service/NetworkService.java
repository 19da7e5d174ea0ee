/*
 * Probes API hosts one at a time to choose the base URL for later network calls. onCreate loads
 * the host list, checkDomains runs requestNext on the schedulers from RxUtils, and requestNext
 * fetches the domain endpoint of the host at domainIndex. A failed fetch moves domainIndex on and
 * calls checkDomains again, so hosts are tried in list order until one answers or the list runs
 * out.
 */
package com.zentadex.quatetix.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zentadex.quatetix.model.bean.DomainConfigBean;
import com.zentadex.quatetix.repository.MainRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.base.BaseService;
import com.zentadex.quatetix.utils.NetworkUtils;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.util.Arrays;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class NetworkService extends BaseService {

    private MainRepository domainApi;
    private List<String> domains;
    private DomainConfigBean config;

    /**
     * Position in domains of the host to try next; only the error path of requestDomain moves it
     * forward.
     */
    private int domainIndex = 0;

    private void checkDomains() {
        addDisposable(Single.create((SingleOnSubscribe<Boolean>) emitter -> emitter.onSuccess(requestNext()))
                .compose(RxUtils::applySchedulers)
                .subscribe(s -> {
                }, e -> {
                }));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        domainApi = new MainRepository();
        config = ConfigManager.getInstance().getDomainConfig();
        if (config != null) {
            domains = config.getDomains();
        } else {
            domains = Arrays.asList(
                    "app.reader-main.example",
                    "app.reader-backup.example");
        }
        checkDomains();
    }

    private boolean requestNext() {
        if (!NetworkUtils.isConnected()) {
            return false;
        }
        // Ends the chain once every host has failed: after both built-in hosts fail, domainIndex
        // is 2 and no request is made.
        if (domainIndex >= domains.size()) {
            return false;
        } else {
            requestDomain(domains.get(domainIndex));
        }

        return false;
    }

    public void requestDomain(String domain) {
        addDisposable(domainApi.fetchDomain("https://" + domain + "/v1/app/domain", config != null ? config.getServer_time() : "0")
                .subscribe(result -> {
                    // A header result of 0 marks success, and only then is a non-null body stored
                    // as the saved domain config.
                    if (result.getHeader().getResult() == 0) {
                        DomainConfigBean bean = result.getBody();
                        if (bean != null) {
                            ConfigManager.getInstance().saveDomainConfig(bean);
                        }
                    }
                    // The first built-in host leaves the global base URL as it is; any other host
                    // that answers becomes the base URL for later Retrofit calls.
                    if (domain.equals("app.reader-main.example")) {
                        return;
                    }
                    RetrofitUrlManager.getInstance().setGlobalDomain("https://" + domain + "/");
                }, e -> {
                    // The index moves before the retry, so checkDomains tries the next host rather
                    // than the same one again.
                    domainIndex++;
                    checkDomains();
                    ConfigManager.getInstance().markDomainFailed(domain, null);
                })
        );

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
