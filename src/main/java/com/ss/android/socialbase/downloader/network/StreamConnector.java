/*
 * Like HeadConnector but also takes the id of the download being served, and returns a connection
 * with a readable body.
 */
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.util.List;

import com.ss.android.socialbase.downloader.model.HttpHeader;

/**
 * Runs a GET request for one download and hands back its body stream.
 */
public interface StreamConnector {
    StreamConnection connect(int downloadId, String url, List<HttpHeader> headers) throws IOException;
}
