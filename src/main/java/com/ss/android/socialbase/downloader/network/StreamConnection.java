/*
 * Extends ConnectionResponse, so status and headers can be checked before getInputStream reads the
 * body.
 */
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.io.InputStream;

/**
 * An executed request whose body is read as a stream; close releases it.
 */
public interface StreamConnection extends ConnectionResponse {
    InputStream getInputStream() throws IOException;

    void close();
}
