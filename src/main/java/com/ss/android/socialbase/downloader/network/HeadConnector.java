/*
 * Returns only status and headers; a request that fails surfaces as IOException.
 */
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.util.List;

import com.ss.android.socialbase.downloader.model.HttpHeader;

/**
 * Runs a HEAD request for a url with the given headers.
 */
public interface HeadConnector {
    ConnectionResponse connect(String url, List<HttpHeader> headers) throws IOException;
}
