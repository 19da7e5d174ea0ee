/*
 * Wraps a finished HEAD response and its Call as a ConnectionResponse: header and status queries
 * are answered from the stored Response, and cancel stops the call.
 */
package com.ss.android.socialbase.downloader.impls;

import java.io.IOException;

import com.ss.android.socialbase.downloader.network.ConnectionResponse;

import okhttp3.Call;
import okhttp3.Response;

class HeadConnection implements ConnectionResponse {
    final HeadRequestFactory factory;

    final Call call;
    final Response response;

    HeadConnection(HeadRequestFactory factory, Response response, Call call) {
        this.factory = factory;
        this.response = response;
        this.call = call;
    }

    @Override
    public String getHeader(String name) {
        return response.header(name);
    }

    @Override
    public int getStatusCode() throws IOException {
        return response.code();
    }

    @Override
    public void cancel() {
        // Cancelling is skipped when the call is absent or already cancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
