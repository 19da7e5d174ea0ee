/*
 * check() takes no arguments; implementations carry their own state.
 */
package com.ss.android.socialbase.appdownloader.callback;

/**
 * Decides whether a downloaded app may be installed.
 */
public interface InstallChecker {
    boolean check();
}
