// Stand-in for the download SDK support package core.shared.download.core.download.log (no registry serves it):
// only the members the com.ss.android download code calls.
package core.shared.download.core.download.log;

import android.util.Log;

/** Writes to the Android log. */
public final class Logger2 {

    private Logger2() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
