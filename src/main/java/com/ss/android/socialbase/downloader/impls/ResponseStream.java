/*
 * Holds the open pieces of a GET made by GetRequestFactory. getInputStream returns the stream
 * built there, which may be gzip-wrapped, while status and headers come from the Response. close
 * releases the body first and then cancels the call if it is not yet cancelled, and it swallows
 * any error.
 */
package com.ss.android.socialbase.downloader.impls;

import java.io.IOException;
import java.io.InputStream;

import com.ss.android.socialbase.downloader.network.StreamConnection;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

class ResponseStream implements StreamConnection {
    final GetRequestFactory factory;

    /**
     * May be a GZIPInputStream layered over the body's byte stream rather than the raw body
     * stream.
     */
    final InputStream stream;
    final Response response;
    final Call call;

    final ResponseBody body;

    ResponseStream(GetRequestFactory factory,
                   InputStream stream,
                   Response response,
                   Call call,
                   ResponseBody body) {
        this.factory = factory;
        this.stream = stream;
        this.response = response;
        this.call = call;

        this.body = body;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return stream;
    }

    @Override
    public int getStatusCode() throws IOException {
        return response.code();
    }

    @Override
    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public void close() {
        // The body is closed before the call is cancelled, and every Throwable is caught, so close
        // never throws.
        try {
            if (body != null) {
                body.close();
            }
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        } catch (Throwable throwable) {
            // never handled here
        }
    }

    @Override
    public String getHeader(String name) {
        return response.header(name);
    }
}
