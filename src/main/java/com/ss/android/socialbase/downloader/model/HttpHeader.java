/*
 * Immutable name-value pair handed in lists to HeadConnector and StreamConnector; null or repeated
 * names are not checked.
 */
package com.ss.android.socialbase.downloader.model;

/**
 * One request header, sent as given by the connectors.
 */
public class HttpHeader {

    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
