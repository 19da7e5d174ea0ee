/*
 * Holds the downloader's settings and collaborators: a context fixed at construction, several
 * executors, stores, connectors, a queue and numeric limits, all read back through getters. Buffer
 * size, JSON config and stream connector are changed through setters that return this same object,
 * so calls can be chained. createTask turns the whole config into a DownloadComponents.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import core.sdk.download.core.download.listener.DownloadMonitor;

import com.ss.android.socialbase.downloader.network.HeadConnector;
import com.ss.android.socialbase.downloader.network.StreamConnector;

public class DownloadConfig {
    /**
     * Used until setBufferSize replaces it. The setter stores any int, zero or negative included,
     * without a range check.
     */
    private int bufferSize = 1023409663;
    /**
     * Final, so one config stays bound to the context it was built with. getContext returns it
     * exactly as passed, null included.
     */
    private final Context context;
    private boolean paused;
    private DownloadServiceProvider service;
    private DownloadInfoStore infoStore;
    private HeadConnector taskStore;
    private DownloadMonitor dbHelper;
    private ChunkHandler chunkHandler;
    private JSONObject jsonConfig;
    private ExecutorService downloadExecutor;
    private DownloadTaskFactory taskFactory;
    private int maxConcurrent;
    private ExecutorService callbackExecutor;
    private int priority;
    private StreamConnector streamConnector;
    private TaskIdentifier notifier;
    private DownloadQueue downloadQueue;
    private ExecutorService chunkExecutor;
    private ExecutorService monitorExecutor;

    public DownloadConfig(Context context) {
        this.context = context;
    }

    public boolean isPaused() {
        return paused;
    }

    public DownloadServiceProvider getService() {
        return service;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public DownloadMonitor getDbHelper() {
        return dbHelper;
    }

    public JSONObject getJsonConfig() {
        return jsonConfig;
    }

    /**
     * Passes this config object to the constructor, so each call yields a new DownloadComponents
     * built from the same settings.
     */
    public DownloadComponents createTask() {
        return new DownloadComponents(this);
    }

    public ExecutorService getDownloadExecutor() {
        return downloadExecutor;
    }

    public ExecutorService getMonitorExecutor() {
        return monitorExecutor;
    }

    public DownloadTaskFactory getTaskFactory() {
        return taskFactory;
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    public ExecutorService getCallbackExecutor() {
        return callbackExecutor;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Replaces any earlier connector, and null is accepted. Returning this lets the call chain
     * with setBufferSize and setJsonConfig.
     */
    public DownloadConfig setStreamConnector(StreamConnector connector) {
        streamConnector = connector;
        return this;
    }

    public StreamConnector getStreamConnector() {
        return streamConnector;
    }

    public TaskIdentifier getNotifier() {
        return notifier;
    }

    public DownloadQueue getDownloadQueue() {
        return downloadQueue;
    }

    public ExecutorService getChunkExecutor() {
        return chunkExecutor;
    }

    public DownloadInfoStore getInfoStore() {
        return infoStore;
    }

    public HeadConnector getTaskStore() {
        return taskStore;
    }

    public ChunkHandler getChunkHandler() {
        return chunkHandler;
    }

    public DownloadConfig setBufferSize(int size) {
        bufferSize = size;
        return this;
    }

    /**
     * Stores the reference as given rather than a parsed copy, so later changes to that JSONObject
     * show through getJsonConfig.
     */
    public DownloadConfig setJsonConfig(JSONObject config) {
        jsonConfig = config;
        return this;
    }

    public Context getContext() {
        return context;
    }
}
