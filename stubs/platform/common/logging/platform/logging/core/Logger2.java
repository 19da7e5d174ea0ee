// Stand-in for the download SDK support package platform.common.logging.platform.logging.core (no registry serves it):
// only the members the com.ss.android download code calls.
package platform.common.logging.platform.logging.core;

import android.util.Log;

/** Debug log that is written only when the DownloadSdk log tag is loggable at DEBUG. */
public final class Logger2 {

    private static final String TAG = "DownloadSdk";

    private Logger2() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
