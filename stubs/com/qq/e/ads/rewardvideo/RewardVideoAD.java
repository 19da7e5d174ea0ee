// Stand-in for the GDT (Tencent) ad SDK: com.qq.e.ads.rewardvideo.RewardVideoAD.
// The ad service can't be reached: loading answers "no ad" through onError, and as nothing was
// loaded, showing answers an error too (no reward is ever given). Answers come after the current
// main-thread work.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private static final int NOT_LOADED = 4014;

    /** The code the SDK gives when it has no ad to show. */
    private static final int NO_FILL = 5004;
    private static final String NO_FILL_MESSAGE = "no ad: the ad service is not available";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener != null) {
                listener.onError(new AdError(NO_FILL, NO_FILL_MESSAGE));
            }
        });
    }

    public void showAD() {
        handler.post(() -> {
            if (listener != null) {
                listener.onError(new AdError(NOT_LOADED, "no ad loaded to show"));
            }
        });
    }
}
