package com.ss.android.downloadad.ad;

public interface StatusListener {
    /**
     * Only the new status is passed; the previous one is not.
     */
    void onStatusChanged(int newStatus);
}
