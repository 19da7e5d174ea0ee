/*
 * Builds one shared Retrofit instance lazily, once per process, and hands out API service
 * implementations from it. The OkHttp client behind it adds the current auth code to each request
 * when the request is sent, so a login after startup takes effect without rebuilding anything. The
 * base URL is chosen once, when the singleton is first built: first the system property, then the
 * saved domain config, then the local default.
 */
package com.zentadex.quatetix.http;

import com.zentadex.quatetix.model.bean.DomainConfigBean;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.utils.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Class: RetrofitHelper
 * Description: 全局唯一的 Retrofit，所有 Service 都由它创建
 */
public class RetrofitHelper {

    /**
     * System property that names the API server, e.g. "http://127.0.0.1:8080/".
     */
    public static final String BASE_URL_PROPERTY = "quatetix.api.base";

    /**
     * Used when neither the property nor a saved domain config names a server.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance never sees a
     * partly constructed helper.
     */
    private static volatile RetrofitHelper instance;

    private final Retrofit retrofit;

    /**
     * Called only inside getInstance's lock, so the client and the base URL stay fixed for the
     * life of the process.
     */
    private RetrofitHelper() {
        // RetrofitUrlManager moves requests to the global domain once NetworkService sets one.
        OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The logged-in user's auth code goes with every request, so calls without a
                    // token field are still made for that user.
                    Request request = chain.request();
                    String authCode = UserManager.getInstance().getAuthCode();
                    // An auth_code header already set on a call is left as it is, and an empty
                    // auth code adds nothing.
                    if (!StringUtils.isEmpty(authCode) && request.header("auth_code") == null) {
                        request = request.newBuilder().header("auth_code", authCode).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static RetrofitHelper getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from building two helpers.
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 创建指定Service
     */
    public <T> T create(Class<T> service) {
        // Every service shares the one client, so all of them get the interceptor, the timeouts
        // and Gson conversion.
        return retrofit.create(service);
    }

    /**
     * The property wins; otherwise the first domain of the saved domain config, reached over
     * https like NetworkService probes it; otherwise the local default.
     */
    private static String getBaseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (!StringUtils.isEmpty(base)) {
            // Retrofit rejects a base URL whose path doesn't end in a slash, so one is appended
            // when it is missing.
            return base.endsWith("/") ? base : base + "/";
        }
        DomainConfigBean config = ConfigManager.getInstance().getDomainConfig();
        if (config != null) {
            List<String> domains = config.getDomains();
            if (domains != null && !domains.isEmpty() && !StringUtils.isEmpty(domains.get(0))) {
                return "https://" + domains.get(0) + "/";
            }
        }
        return DEFAULT_BASE_URL;
    }
}
