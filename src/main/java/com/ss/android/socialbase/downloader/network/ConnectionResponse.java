/*
 * Base of both request results: HeadConnector returns it as it is, and StreamConnection adds a
 * body.
 */
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;

/**
 * An executed request: its status and headers, and a way to abort it.
 */
public interface ConnectionResponse {
    String getHeader(String name);

    int getStatusCode() throws IOException;

    void cancel();
}
