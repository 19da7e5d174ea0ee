/*
 * Sends a synchronous HEAD request through the shared OkHttpClient, with each header value passed
 * through StringCodec.encode, and returns a HeadConnection holding the response and call. When
 * DownloadFlags flag 2097152 is set, the response is closed before it is wrapped. Status code and
 * headers stay readable after closing, because OkHttp keeps them on the Response object and
 * closing only releases the body.
 */
package com.ss.android.socialbase.downloader.impls;

import java.io.IOException;
import java.util.List;

import com.ss.android.socialbase.downloader.downloader.OkHttpClientProvider;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.ConnectionResponse;
import com.ss.android.socialbase.downloader.network.HeadConnector;
import com.ss.android.socialbase.downloader.ipc.DownloadFlags;
import com.ss.android.socialbase.downloader.ipc.StringCodec;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HeadRequestFactory implements HeadConnector {

    @Override
    public ConnectionResponse connect(String url, List<HttpHeader> headers) throws IOException {
        OkHttpClient client = OkHttpClientProvider.getClient();
        if (client == null) {
            throw new IOException("can't get httpClient");
        }

        Request request;
        {
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .head();

            if (headers != null && headers.size() > 0) {
                for (HttpHeader header : headers) {
                    builder.addHeader(header.getName(), StringCodec.encode(header.getValue()));
                }
            }

            request = builder.build();
        }

        Call call = client.newCall(request);
        Response response = call.execute();
        if (response == null) {
            throw new IOException("can't get response");
        }
        // Closing here frees the connection at once instead of leaving that to whoever holds the
        // HeadConnection.
        if (DownloadFlags.hasFlag(2097152)) {
            response.close();
        }

        return new HeadConnection(this, response, call);
    }
}
