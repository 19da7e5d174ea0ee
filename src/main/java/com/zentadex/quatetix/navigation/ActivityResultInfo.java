/*
 * Immutable pair of the result code and returned Intent that ActivityResultRequest's fragment
 * emits once per request.
 */
package com.zentadex.quatetix.navigation;

import android.content.Intent;

/**
 * One result delivered by {@link ActivityResultRequest}.
 */
public class ActivityResultInfo {

    private final int resultCode;
    private final Intent data;

    public ActivityResultInfo(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }
}
