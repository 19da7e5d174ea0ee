/*
 * Opens a streaming GET through the shared OkHttpClient and wraps the live response in a
 * ResponseStream. Header values pass through StringCodec.encode before they are added, and the
 * call runs synchronously on the caller's thread. A gzip Content-Encoding makes the body stream
 * get wrapped for decompression. The caller owns the returned ResponseStream and must close it to
 * release the body and the call.
 */
package com.ss.android.socialbase.downloader.impls;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import com.ss.android.socialbase.downloader.downloader.OkHttpClientProvider;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.StreamConnection;
import com.ss.android.socialbase.downloader.network.StreamConnector;
import com.ss.android.socialbase.downloader.ipc.StringCodec;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GetRequestFactory implements StreamConnector {

    @Override
    public StreamConnection connect(int downloadId,
                                    String url,
                                    List<HttpHeader> headers) throws IOException {
        OkHttpClient client = OkHttpClientProvider.getClient();
        if (client == null) {
            throw new IOException("can't get httpClient");
        }

        Request request;
        {
            Request.Builder builder = new Request.Builder()
                    .url(url);
            // A null or empty header list sends the request with no extra headers; addHeader keeps
            // repeated names as separate headers.
            if (headers != null && headers.size() > 0) {
                for (HttpHeader header : headers) {
                    builder.addHeader(header.getName(), StringCodec.encode(header.getValue()));
                }
            }

            request = builder.build();
        }

        Call call = client.newCall(request);
        // Blocks until the response headers arrive and throws IOException on network failure.
        Response response = call.execute();
        if (response == null) {
            throw new IOException("can't get response");
        }

        ResponseBody body = response.body();
        if (body != null) {
            InputStream is = body.byteStream();

            String contentEncoding = response.header("Content-Encoding");
            // The match is case-insensitive, and a stream that is already a GZIPInputStream is not
            // wrapped twice.
            if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)
                    && !(is instanceof GZIPInputStream)) {
                is = new GZIPInputStream(is);
            }

            return new ResponseStream(this, is, response, call, body);
        }

        // Returns null when the response has no body.
        return null;
    }

}
