/*
 * Hands out two process-wide DownloadEngine proxies built on first use, one for each value of
 * isService. Each proxy forwards every interface call by reflection to a delegate fixed in
 * ProxyHandler's constructor: EnabledDownloader for true and DisabledDownloader for false.
 * Double-checked locking on the volatile fields means each proxy is created at most once, even
 * when the first calls race.
 */
package com.ss.android.socialbase.downloader.impls;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.ss.android.socialbase.downloader.downloader.DownloadEngine;

public class DownloaderProxy {

    private static volatile DownloadEngine enabledEngine;
    private static volatile DownloadEngine disabledEngine;

    public static DownloadEngine getDownloader(boolean isService) {
        if (isService) {
            if (enabledEngine == null) {
                synchronized (DownloaderProxy.class) {
                    if (enabledEngine == null) {
                        // The proxy implements only DownloadEngine and is defined in this class's
                        // class loader.
                        enabledEngine = (DownloadEngine) Proxy.newProxyInstance(DownloaderProxy.class.getClassLoader(), new Class[]{DownloadEngine.class},
                                new DownloaderProxy.ProxyHandler(true));
                    }
                }
            }

            return enabledEngine;
        } else {
            if (disabledEngine == null) {
                synchronized (DownloaderProxy.class) {
                    if (disabledEngine == null) {
                        disabledEngine = (DownloadEngine) Proxy.newProxyInstance(DownloaderProxy.class.getClassLoader(), new Class[]{DownloadEngine.class},
                                new DownloaderProxy.ProxyHandler(false));
                    }
                }
            }
            return disabledEngine;
        }
    }

    private static class ProxyHandler implements InvocationHandler {

        private volatile DownloadEngine downloader;

        public ProxyHandler(boolean isService) {
            if (!isService) {
                // The delegate is chosen once here and never replaced afterwards.
                downloader = new DisabledDownloader();
            } else {
                downloader = new EnabledDownloader();
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            try {
                if (downloader != null) {
                    // A method with no parameters arrives with args null, which Method.invoke
                    // accepts.
                    Object result = method.invoke(downloader, args);
                    return result;
                } else {
                    return null;
                }
            } catch (InvocationTargetException ex) {
                if (ex.getCause() != null) {
                    ex.getCause().printStackTrace();
                }

                // Unwraps the reflection wrapper so callers see the delegate's own exception,
                // after its stack trace is printed.
                throw ex.getCause();
            }
        }

    }
}
