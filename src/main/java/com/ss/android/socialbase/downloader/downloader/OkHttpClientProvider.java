/*
 * Static holder shared across the downloader. init copies the context and an optional executor
 * from a DownloadConfig, and getClient and getExecutor build defaults on first use with
 * double-checked locking on the class. All three fields are volatile, which that locking pattern
 * needs so another thread never sees a half-built object. An executor set later by init replaces
 * any default already built.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

/**
 * Shared state of the downloader: the application context (set by DownloaderInitializer), one
 * OkHttp client and one executor for download work. The client and executor are built on first use.
 */
public final class OkHttpClientProvider {

    private static volatile Context context;
    private static volatile OkHttpClient client;
    private static volatile ExecutorService executor;

    private OkHttpClientProvider() {
    }

    /**
     * Takes the config's context (as application context) and its download executor, if it has one.
     */
    static void init(DownloadConfig config) {
        Context configContext = config.getContext();
        if (configContext != null) {
            // The application context is kept because it lives as long as the process, so holding
            // it statically does not keep an Activity alive. The given context is used only when
            // getApplicationContext returns null.
            Context app = configContext.getApplicationContext();
            context = app != null ? app : configContext;
        }
        if (config.getDownloadExecutor() != null) {
            executor = config.getDownloadExecutor();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (OkHttpClientProvider.class) {
                if (client == null) {
                    // Connect, read and write timeouts are all 30 seconds. The client is built
                    // once and never rebuilt, so later configs cannot change it.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (OkHttpClientProvider.class) {
                if (executor == null) {
                    // The counter belongs to the factory, so thread names run downloader-1,
                    // downloader-2 and so on for this pool.
                    final AtomicInteger count = new AtomicInteger();
                    // A cached pool starts a new thread whenever none is idle, with no upper
                    // bound, and drops threads left idle for 60 seconds.
                    executor = Executors.newCachedThreadPool(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable runnable) {
                            Thread thread = new Thread(runnable, "downloader-" + count.incrementAndGet());
                            // Daemon threads do not keep the JVM from exiting.
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                }
            }
        }
        return executor;
    }
}
