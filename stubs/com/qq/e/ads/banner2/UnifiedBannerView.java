// Stand-in for the GDT (Tencent) ad SDK: com.qq.e.ads.banner2.UnifiedBannerView.
// The ad service can't be reached: every load answers "no ad" through onNoAD, after the current
// main-thread work, and the view stays empty.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    /** The code the SDK gives when it has no ad to show. */
    private static final int NO_FILL = 5004;
    private static final String NO_FILL_MESSAGE = "no ad: the ad service is not available";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private UnifiedBannerADListener listener;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener != null) {
                listener.onNoAD(new AdError(NO_FILL, NO_FILL_MESSAGE));
            }
        });
    }

    /** Seconds between banner refreshes (0: none). */
    public void setRefresh(int seconds) {
        // The interval is only stored and no refresh ever runs here, whereas in GDT a nonzero
        // interval makes the banner reload itself.
        this.refreshSeconds = seconds;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }
}
