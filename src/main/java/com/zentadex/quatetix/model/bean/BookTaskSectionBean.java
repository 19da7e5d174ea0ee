/*
 * Wraps a task-center entry for a sectioned list, either as a group header with its text or as a
 * task tagged with its task type.
 */
package com.zentadex.quatetix.model.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 任务中心分组项：标题或任务
 */
public class BookTaskSectionBean extends SectionEntity<BookTaskCenterBean.TaskBean> {
    private int taskType; // 1 日常任务 2 抢第一

    public BookTaskSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Only this constructor sets taskType, so header items keep the default 0.
     */
    public BookTaskSectionBean(int taskType, BookTaskCenterBean.TaskBean task) {
        super(task);
        this.taskType = taskType;
    }
}
