/*
 * Declares the task-centre calls: all tasks as raw JSON, refreshing daily and continuous tasks,
 * the login reward, and collecting a task's beans. Every call except allTasks sends auth_code in
 * the form body.
 */
package com.zentadex.quatetix.network.api

import com.google.gson.JsonObject
import com.zentadex.quatetix.model.bean.HttpResult
import com.zentadex.quatetix.model.bean.TaskBean

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 任务 (TaskRepository). allTasks answers the raw header/body envelope, which TaskRepository
 * unwraps itself.
 */
interface TaskService {

    @get:GET("v1/task/get_all_tasks")
    val allTasks: Single<JsonObject>

    @FormUrlEncoded
    @POST("v1/task/refresh_daily_task")
    fun refreshDailyTask(@Field("task_id") taskId: String, @Field("auth_code") authCode: String): Single<HttpResult<TaskBean>>

    @FormUrlEncoded
    @POST("v1/task/get_login_reward")
    fun getLoginReward(@Field("auth_code") authCode: String): Single<HttpResult<Any>>

    @FormUrlEncoded
    @POST("v1/task/refresh_continue_task")
    fun refreshContinueTask(@Field("task_id") taskId: String, @Field("auth_code") authCode: String): Single<HttpResult<Any>>

    /**
     * type is the task kind, e.g. "daily".
     */
    @FormUrlEncoded
    @POST("v1/task/get_task_beans")
    fun getTaskBeans(@Field("task_id") taskId: String, @Field("type") type: String,
                     @Field("auth_code") authCode: String): Single<HttpResult<Any>>
}
