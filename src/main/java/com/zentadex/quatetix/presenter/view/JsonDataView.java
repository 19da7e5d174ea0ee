/*
 * View contract for generic data results. The same kind of payload can arrive as a Gson
 * JsonObject, a String, a plain Object or a UserBean.
 */
package com.zentadex.quatetix.presenter.view;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.UserBean;

import com.quatetix.mvp.MvpView;

public interface JsonDataView extends MvpView {

    void showJsonData(JsonObject data);

    void showStringData(String data);

    void showObjectData(Object data);

    void showUserSummary(UserBean userSummary);

    /**
     * Products and records are typed as Object, so an implementer must check their runtime type.
     */
    void showProducts(Object products);

    void showRecords(Object records);
}
