/*
 * One process-wide map from a model key to the DownloadModel last bound with it; jobs put models
 * into it as they are set up.
 */
package com.ss.android.downloadlib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sdk.core.download.api.base.model.DownloadModel;

/**
 * The download models bound so far, by key, until flush.
 */
class DownloadCache {

    private static final DownloadCache INSTANCE = new DownloadCache();

    private final Map<String, DownloadModel> models = new ConcurrentHashMap<>();

    static DownloadCache getInstance() {
        return INSTANCE;
    }

    /**
     * Models without a key are not kept.
     */
    void put(DownloadModel model) {
        // The map cannot hold a null key; a later model with the same key replaces the earlier
        // one.
        if (model == null || model.getKey() == null) return;
        models.put(model.getKey(), model);
    }

    void flush() {
        models.clear();
    }
}
