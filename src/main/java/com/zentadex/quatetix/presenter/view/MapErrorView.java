/*
 * View contract for an upload flow. It has a network-error callback, an error callback taking a
 * Throwable, and a success callback taking a raw Map.
 */
package com.zentadex.quatetix.presenter.view;

import java.util.Map;

import com.quatetix.mvp.MvpView;

public interface MapErrorView extends MvpView {
    void showNetworkError();

    void onUploadError(Throwable e);

    void onUploadSuccess(Map data);
}
