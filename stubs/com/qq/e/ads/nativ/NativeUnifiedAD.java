// Stand-in for the GDT (Tencent) ad SDK: com.qq.e.ads.nativ.NativeUnifiedAD.
// The ad service can't be reached: every load answers "no ad" through onNoAD, after the current
// main-thread work.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {

    /** The code the SDK gives when it has no ad to show. */
    private static final int NO_FILL = 5004;
    private static final String NO_FILL_MESSAGE = "no ad: the ad service is not available";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final NativeADUnifiedListener listener;
    private String vastClassName;
    private int videoPlayPolicy;
    private int videoADContainerRender;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVastClassName(String vastClassName) {
        this.vastClassName = vastClassName;
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
        this.videoPlayPolicy = videoPlayPolicy;
    }

    public void setVideoADContainerRender(int videoADContainerRender) {
        this.videoADContainerRender = videoADContainerRender;
    }

    /** Asks for up to count ads. */
    public void loadData(int count) {
        // count is ignored here and the answer is onNoAD whatever its value, whereas GDT hands up
        // to count ads to onADLoaded.
        handler.post(() -> {
            if (listener != null) {
                listener.onNoAD(new AdError(NO_FILL, NO_FILL_MESSAGE));
            }
        });
    }
}
