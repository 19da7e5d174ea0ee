/*
 * View contract for tasks. A daily task arrives as a TaskBean, and the task list as a Gson
 * JsonObject.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.TaskBean;
import com.google.gson.JsonObject;

import com.quatetix.mvp.MvpView;

public interface TaskView extends MvpView {
    void showDailyTask(TaskBean task);

    void showTasks(JsonObject data);
}
