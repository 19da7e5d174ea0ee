/*
 * Wraps TaskService calls as Singles: listing all tasks, refreshing one task, claiming the login
 * reward, completing a task and claiming a task's reward. Each method builds the service, unwraps
 * the response, then composes a transformer. The list call unwraps through HeaderResultExtractor
 * into a raw JsonObject, while the others use HttpResultFunction.
 */
package com.zentadex.quatetix.repository

import com.zentadex.quatetix.model.bean.TaskBean
import com.zentadex.quatetix.network.api.TaskService
import com.google.gson.JsonObject

import io.reactivex.Single

class TaskRepository : BaseRepository() {

    val allTasks: Single<JsonObject>
        @JvmName("fetchTasks")
        get() = buildService(TaskService::class.java)
                .allTasks
                .map(HeaderResultExtractor)
                .compose(JsonSimpleSingleTransformer)

    fun fetchTaskDetail(taskId: String, authCode: String): Single<TaskBean> {
        return buildService(TaskService::class.java)
                .refreshDailyTask(taskId, authCode)
                .map(HttpResultFunction())
                .compose(RefreshTaskTransformer)
    }

    fun getLoginReward(authCode: String): Single<Any> {
        return buildService(TaskService::class.java)
                .getLoginReward(authCode)
                .map(HttpResultFunction())
                .compose(ObjectSimpleSingleTransformer)
    }

    fun completeTask(taskId: String, authCode: String): Single<Any> {
        return buildService(TaskService::class.java)
                .refreshContinueTask(taskId, authCode)
                .map(HttpResultFunction())
                .compose(ContinueTaskTransformer)
    }

    fun claimReward(taskId: String, type: String, authCode: String): Single<Any> {
        return buildService(TaskService::class.java)
                .getTaskBeans(taskId, type, authCode)
                .map(HttpResultFunction())
                .compose(TaskBeansTransformer)
    }
}
