/*
 * Stand-in for the RetrofitUrlManager library (me.jessyan:retrofit-url-manager), which no registry
 * serves here. Only the members the app calls: getInstance(), with(OkHttpClient.Builder) and
 * setGlobalDomain(String). with() installs an OkHttp interceptor that, once a global domain is
 * set, sends every request to that domain's scheme, host and port (path and query are kept).
 */
package me.jessyan.retrofiturlmanager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(rewrite(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the rewriting interceptor to the builder and returns the same builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    /**
     * The domain is a URL such as "https://host/" or "http://127.0.0.1:8080/".
     */
    public void setGlobalDomain(String globalDomain) {
        this.globalDomain = HttpUrl.get(globalDomain);
    }

    /**
     * Unlike the library, there is no Domain-Name header to pick a named domain and no url_ignore
     * opt-out: once a global domain is set, every request is redirected.
     */
    private Request rewrite(Request request) {
        HttpUrl domain = globalDomain;
        if (domain == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .build();
        return request.newBuilder().url(url).build();
    }
}
