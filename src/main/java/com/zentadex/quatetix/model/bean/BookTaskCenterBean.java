/*
 * Holds the task center response: user avatar and name, activity values, consecutive sign-in days
 * and two task lists. There are no setters, so every field is filled only by writing it directly,
 * such as by a JSON parser. Fields the response leaves out stay null or 0.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 任务中心
 */
public class BookTaskCenterBean {
    private String user_avatar;
    private String v_user;
    private String daily_activity;
    private int activity_level;
    private int progress_activity;
    private int continue_sign_days;
    private List<TaskBean> task_list;
    private List<TaskBean> first_task_list;

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getV_user() {
        return v_user;
    }

    public String getDaily_activity() {
        return daily_activity;
    }

    public int getActivity_level() {
        return activity_level;
    }

    public int getProgress_activity() {
        return progress_activity;
    }

    public int getContinue_sign_days() {
        return continue_sign_days;
    }

    public List<TaskBean> getTask_list() {
        return task_list;
    }

    public List<TaskBean> getFirst_task_list() {
        return first_task_list;
    }

    /**
     * One task, carrying only its name. BookTaskSectionBean wraps it as a list item together with
     * a task type.
     */
    public static class TaskBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
