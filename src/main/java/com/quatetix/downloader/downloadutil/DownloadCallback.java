/*
 * Reports one download operation through begin, onSuccess and onError; the BaseRuntimeException
 * passed to onError carries an error code.
 */
package com.quatetix.downloader.downloadutil;

import com.quatetix.downloader.exception.BaseRuntimeException;

/**
 * 一次下载操作（添加、暂停、删除……）的进度回调，结果在主线程回调
 */
public interface DownloadCallback {

    void begin();

    void onSuccess();

    void onError(BaseRuntimeException e);
}
