package com.zentadex.quatetix.presenter.view;

import com.google.gson.JsonObject;

import com.quatetix.mvp.MvpView;

/**
 * One view type for three payload shapes: Gson object, string or any object.
 */
public interface JsonDataView extends MvpView {

    void showJsonData(JsonObject data);

    void showStringData(String data);

    void showObjectData(Object data);
}
